// Stand-in for the host's com.weltetia.common.widget.popupwindow.JDPopupWindow: a plain Android
// popup holding one list (an adapter of the page, or the host's items by their text), shown under
// an anchor or closed again by showOrClose.
package com.weltetia.common.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class JDPopupWindow extends PopupWindow {
    private final ListView listView;
    private final List<String> texts = new ArrayList<>();
    private List<? extends ListPopupWindowMoudle> items;

    public JDPopupWindow(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void addContent(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void addContent(List<? extends ListPopupWindowMoudle> items) {
        this.items = items;
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, texts));
        refreshListView();
    }

    public void refreshListView() {
        if (items != null) {
            texts.clear();
            for (ListPopupWindowMoudle item : items) {
                texts.add(item.info);
            }
        }
        if (listView.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setListViewItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /** Shows the popup under anchor, moved by x and y, or closes it when it shows. */
    public void showOrClose(View anchor, int x, int y) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor, x, y);
        }
    }
}

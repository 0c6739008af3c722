package com.weltetia.common.utils;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's MySimpleAdapter: the base adapter of its lists, which a ListView
 * takes wrapped with its header and footer views.
 */
public abstract class MySimpleAdapter extends BaseAdapter {
    private final ArrayList<ListView.FixedViewInfo> footers = new ArrayList<>();
    private HeaderViewListAdapter wrapper;
    private final AdapterHelper helper = new AdapterHelper();
    private List<?> data;

    public MySimpleAdapter() {
    }

    /**
     * Over the rows of data; the activity, the resource, the keys and the view ids of the host's
     * simple binding are left to the subclasses, which bind their own views.
     */
    public MySimpleAdapter(IMyActivity activity, List<?> data, int resource, String[] from, int[] to) {
        this.data = data;
    }

    /** As above; the host's flag and image options for the rows' pictures are left to the subclasses too. */
    public MySimpleAdapter(IMyActivity activity, List<?> data, int resource, String[] from, int[] to, boolean useImages,
                           com.weltetia.app.util.image.JDDisplayImageOptions options) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null || position < 0 || position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The page went to the background; a subclass stops what runs while it shows. */
    public void onPause() {
    }

    public HeaderViewListAdapter getHeaderViewListAdapter() {
        if (wrapper == null) {
            wrapper = new HeaderViewListAdapter(new ArrayList<>(), footers, this);
        }
        return wrapper;
    }

    public void addFooterView(ListView list, View footer) {
        ListView.FixedViewInfo info = list.new FixedViewInfo();
        info.view = footer;
        footers.add(info);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        footers.removeIf(info -> info.view == footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        footers.clear();
        notifyDataSetChanged();
    }

    public AdapterHelper getAdapterHelper() {
        return helper;
    }

    /** The adapter's image helper; Fresco keeps the images, so there is nothing of its own to clean. */
    public static class AdapterHelper {
        public void clean() {
        }
    }
}

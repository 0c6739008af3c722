/*
 * Shows a full-screen dialog that lists ShopIMWare items through a WareListAdapter, with a footer
 * row below them. A close button and the background both dismiss it. onCreate sizes the content
 * panel from the item count, capped at 65% of the screen height, and wires those dismiss
 * listeners. onShow scrolls the list back to its first row when there are items.
 */
package com.jd.lib.jshop.jshop.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.adapter.WareListAdapter;
import com.jd.lib.jshop.jshop.entity.ShopIMWare;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * IM 商品聊天 商品列表
 */
public final class ImWareDialog extends Dialog implements DialogInterface.OnShowListener {
    /**
     * Computed once when the class loads, from the screen height at that moment.
     */
    private static final int maxHeight = (int) (DPIUtil.getHeight() * 0.65);
    private Context context;

    private View contentLayout;
    private View closeButton;
    private View background;
    private ListView wareList;
    private ArrayList<ShopIMWare> wares;

    /**
     * 构造商品dialog
     *
     * @param context context
     * @param wares   商品信息列表
     */
    public ImWareDialog(@NonNull Context context, ArrayList<ShopIMWare> wares) {
        super(context, R.style.jshop_im_dialog_style);
        this.context = context;
        this.wares = wares;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_im_ware_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        lp.width = -1;
        lp.height = -1;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        background = findViewById(R.id.dialog_bg);
        contentLayout = findViewById(R.id.dialog_content_layout);
        closeButton = findViewById(R.id.dialog_close);
        wareList = (ListView) findViewById(R.id.dialog_listview);
        wareList.setAdapter(new WareListAdapter(context, wares));
        View footer = LayoutInflater.from(context).inflate(R.layout.jshop_im_ware_dialog_footer, null);
        wareList.addFooterView(footer);

        // 根据商品数量决定高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // A null list counts as zero items, so the panel then holds only the title and footer
        // space.
        int count = wares == null ? 0 : wares.size();
        int titleHeight = DPIUtil.dip2px(59) + 1;
        int wareHeight = DPIUtil.dip2px(100);
        // Adds the title block, 100dp per item plus a 1px divider each, and 50dp for the footer;
        // for example, if dip2px maps 1dp to 2px, 3 items give 119 + 600 + 3 + 100 = 822 px.
        int destHeight = titleHeight + wareHeight * count + (count * 1) + DPIUtil.dip2px(50);
        // Taller content scrolls inside the capped panel instead of growing the dialog.
        params.height = destHeight > maxHeight ? maxHeight : destHeight;
        contentLayout.setLayoutParams(params);

        background.setOnTouchListener(new TouchDismissListener(this));
        closeButton.setOnClickListener(new ClickDismissListener(this));

    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Log.d("JShopIMWareDialog", " dialog is showing !!! ");
        // scroll to top
        if (wareList != null && wares != null && wares.size() > 0) {
            wareList.setSelection(0);
        }
    }
}

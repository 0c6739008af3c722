/*
 * Shows a narrow cover-flow strip of product pictures with a text giving their count, and moves it
 * on a timer. setProducts installs a BannerAdapter, scrolls to the last item and queues the first
 * timer message. scheduleScroll queues one after a second. stopAutoScroll and detaching from the
 * window remove any pending one. Message 1000 goes to a SmallProductViewHandler built with this
 * view. Every send here checks hasMessages first, so these methods never add a second tick while
 * one is pending.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.adapter.BannerAdapter;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 视频商品轮播条
 */
public class JShopVideoSmallProductView extends LinearLayout {

    RecyclerCoverFlow coverFlow;
    private TextView des;
    Handler handler= new SmallProductViewHandler(this);

    public JShopVideoSmallProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout is added as a child of this LinearLayout, and the strip's width ends
        // up as 56 dp.
        View rceView = ImageUtil.inflate(context, R.layout.jshop_video_small_product_view,null);
        coverFlow = (RecyclerCoverFlow) rceView.findViewById(R.id.small_product_view);
        RelativeLayout.LayoutParams rceViewParems = (RelativeLayout.LayoutParams) coverFlow.getLayoutParams();
        rceViewParems.width = DPIUtil.dip2px(68);
        int width = DPIUtil.dip2px(56);
        rceViewParems.width = width;
        coverFlow.setOnTouchListener(new VideoProductTouchListener(this));
        des = (TextView) rceView.findViewById(R.id.products_des);
        addView(rceView);
    }

    /** Shows the products' pictures and their count. */
    public final void setProducts(ArrayList<WareInfo2> products) {
        BannerAdapter adapter = new BannerAdapter(getContext(), products);
        coverFlow.setAdapter(adapter);
        // The view starts on the last item, and the first tick is queued 2 seconds after the
        // products are set.
        coverFlow.smoothScrollToPosition(adapter.getItemCount()-1);
         if (handler != null && !handler.hasMessages(1000)) {
            handler.sendEmptyMessageDelayed(1000, 2 * 1000);
        }
        // The count and the label text are drawn in two different colours. An empty list shows 0.
        des.setText(Html.fromHtml("<font color='#f23030'>" + products.size() + "</font>"+"<font color='#232326'>" + "个相关商品" + "</font>"));
    }

    /** The product the strip shows now. */
    public final int getSelectedPosition() {
        // Casts the layout manager, so the strip must use a CoverFlowLayoutManger, or this throws
        // ClassCastException.
        return ((CoverFlowLayoutManger) coverFlow.getLayoutManager()).getSelectedPosition();
    }

    /**
     * Removes the pending tick so the handler does not act on a view that has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("JShopVideoSmallProductView", "remove msg when video small products view destroy !");
        if (handler != null && handler.hasMessages(1000)) {
            handler.removeMessages(1000);
        }
    }

    public final void scheduleScroll() {
        // 启动定时滚动器
        if (handler != null &&  coverFlow != null && !handler.hasMessages(1000)) {
            handler.sendEmptyMessageDelayed(1000, 1 * 1000);
        }
    }

    public final void stopAutoScroll() {
        // 停止定时滚动器
        Log.d("JShopVideoSmallProductView", "remove msg when video small products view destroy !");
        if (handler != null && handler.hasMessages(1000)) {
            handler.removeMessages(1000);
        }
    }
}

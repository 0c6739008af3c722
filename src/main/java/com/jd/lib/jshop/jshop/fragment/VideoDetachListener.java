/*
 * Releases a product row's video player when the row leaves the window.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopPDVideoView;

final class VideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final JshopProductListFrament fragment;

    VideoDetachListener(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A row without a view with id product_item_player is ignored. A found player is released
        // when its row is detached.
        if (view.findViewById(R.id.product_item_player) != null) {
            JShopPDVideoView mPlayerView = (JShopPDVideoView) view.findViewById(R.id.product_item_player);
            if (mPlayerView != null) {
                mPlayerView.release();
            }
        }
    }
}

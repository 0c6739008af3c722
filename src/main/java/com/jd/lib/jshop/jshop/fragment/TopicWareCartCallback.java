/*
 * Cart callback for the topic-ware screen. Each add-to-cart result and each tapped item view is
 * wrapped in a runnable and handed to fragment.post: the first updates the cart badge, the second
 * plays the fly-to-cart animation.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;

final class TopicWareCartCallback implements ViewResultCallback {
    final JShopTopicWareFragment fragment;

    TopicWareCartCallback(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean result, int cartNum, String message) {
        fragment.post(new TopicWareCartResultRunnable(this, result, cartNum, message));
    }

    @Override
    public final void onViewClick(View view) {
        fragment.post(new TopicWareCartFlyRunnable(this, view));
    }
}

/*
 * Hides the fragment's floating item image when the add-to-cart animation reports that it has
 * finished.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.utils.AddToCartAnimUtils;

final class TopicWareCartFlyEndCallback implements AddToCartAnimUtils.AnimationEndListener {
    final TopicWareCartFlyRunnable flyRunnable;

    TopicWareCartFlyEndCallback(TopicWareCartFlyRunnable flyRunnable) {
        this.flyRunnable = flyRunnable;
    }

    @Override
    public final void onFinished() {
        // The image is set back to GONE so the fly runnable can show it again on the next tap.
        flyRunnable.callback.fragment.itemImage.setVisibility(View.GONE);
    }
}

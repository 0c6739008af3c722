/*
 * Plays the add-to-cart animation. It places the fragment's floating image over the tapped view,
 * copies the view's drawing cache into it, then animates it toward cartLayout.
 * TopicWareCartFlyEndCallback hides the image when the animation ends.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.jshopcore.jshop.utils.AddToCartAnimUtils;

final class TopicWareCartFlyRunnable implements Runnable {
    final TopicWareCartCallback callback;
    final View view;

    TopicWareCartFlyRunnable(TopicWareCartCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void run() {
        if (view != null) {
            int[] start_location = new int[2];
            int[] end_location = new int[2];

            // Example: a view at window position (100, 400) sized 200x150 gives a start of (100,
            // 550), its bottom-left corner, and an end of (300, 400), its top-right corner.
            view.getLocationInWindow(start_location);
            end_location[0] = start_location[0] + view.getWidth();
            end_location[1] = start_location[1];
            start_location[1] += view.getHeight();

            // The cast needs itemImage to sit in a FrameLayout. The margins take the start point,
            // and the size copies the tapped view.
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) callback.fragment.itemImage.getLayoutParams();
            imageParams.leftMargin = start_location[0];
            imageParams.topMargin = start_location[1];
            imageParams.height = view.getHeight();
            imageParams.width = view.getWidth();
            callback.fragment.itemImage.setLayoutParams(imageParams);
            if (callback.fragment.itemImage.getVisibility() == View.GONE) {
                callback.fragment.itemImage.setVisibility(View.VISIBLE);
            }
            // Drawing cache provides a bitmap snapshot of the tapped view for the floating copy.
            view.setDrawingCacheEnabled(true);
            callback.fragment.itemImage.setImageBitmap(view.getDrawingCache());

            AddToCartAnimUtils.playAddToCartAnimation(callback.fragment.getActivity(), callback.fragment.itemImage, start_location, end_location, callback.fragment.cartLayout, new TopicWareCartFlyEndCallback(this));
        }
    }
}

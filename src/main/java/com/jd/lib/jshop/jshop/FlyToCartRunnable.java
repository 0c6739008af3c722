/*
 * Runnable that sizes and places the activity's fly image from the anchor view's window position.
 * It fills the image with the anchor's drawing-cache bitmap and passes it to AddToCartAnimUtils
 * with start and end points and the cart view. FlyToCartListener hides the image when the
 * animation ends.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.jshopcore.jshop.utils.AddToCartAnimUtils;

/**
 * Places a snapshot of the anchor view over it and animates it towards the cart.
 */
final class FlyToCartRunnable implements Runnable {

    final ProductListCallbacks callbacks;
    final View anchorView;

    FlyToCartRunnable(ProductListCallbacks callbacks, View anchorView) {
        this.callbacks = callbacks;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        // A null anchor makes the run do nothing.
        if (anchorView != null) {
            int[] startLoc = new int[2];
            int[] cartLoc = new int[2];
            anchorView.getLocationInWindow(startLoc);
            // The end point is the anchor's top-right corner and the start point is its
            // bottom-left. For an anchor at (40, 200) of size 100x60, startLoc becomes (40, 260)
            // and cartLoc becomes (140, 200).
            cartLoc[0] = startLoc[0] + anchorView.getWidth();
            cartLoc[1] = startLoc[1];
            startLoc[1] = startLoc[1] + anchorView.getHeight();
            FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) callbacks.activity.flyImage.getLayoutParams();
            // The image's top-left is set to the start point, which is the anchor's bottom-left
            // corner and not its top-left.
            mParams.leftMargin = startLoc[0];
            mParams.topMargin = startLoc[1];
            mParams.height = anchorView.getHeight();
            mParams.width = anchorView.getWidth();
            callbacks.activity.flyImage.setLayoutParams(mParams);
            if (callbacks.activity.flyImage.getVisibility() == View.GONE) {
                callbacks.activity.flyImage.setVisibility(View.VISIBLE);
            }
            anchorView.setDrawingCacheEnabled(true);
            callbacks.activity.flyImage.setImageBitmap(anchorView.getDrawingCache());
            AddToCartAnimUtils.playAddToCartAnimation(callbacks.activity, callbacks.activity.flyImage, startLoc, cartLoc,
                    callbacks.activity.cartView,
                    new FlyToCartListener(this));
        }
    }
}

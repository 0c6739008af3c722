/*
 * Starts the fly-to-cart animation for a clicked view; CartBadgeCallback.onViewClick posts it. It
 * sizes and places the activity's shared animation image over the clicked view and fills it with a
 * snapshot of that view. It then hands start and end points to AddToCartAnimUtils, whose end
 * listener hides the image again.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.jshopcore.jshop.utils.AddToCartAnimUtils;

/**
 * Triggers fly animation from clicked view to cart badge
 * Positions animation view and starts animation
 */
final class CartFlyAnimationRunnable implements Runnable {

    final CartBadgeCallback owner;
    final View view;

    CartFlyAnimationRunnable(CartBadgeCallback owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        // A null view skips the animation entirely.
        if (view != null) {
            int[] startLoc = new int[2];
            int[] endLoc = new int[2];
            view.getLocationInWindow(startLoc);
            // Points are window coordinates from getLocationInWindow. A view at (100, 400) sized
            // 60x40 gives end (160, 400), its top-right corner, and start (100, 440), its
            // bottom-left corner. The end point is taken before startLoc[1] changes, so it keeps
            // the top edge.
            endLoc[0] = startLoc[0] + view.getWidth();
            endLoc[1] = startLoc[1];
            startLoc[1] = startLoc[1] + view.getHeight();

            // The cast expects the animation image's layout params to be FrameLayout params, whose
            // margins set its offset.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    owner.activity.cartAnimImage.getLayoutParams();
            params.leftMargin = startLoc[0];
            params.topMargin = startLoc[1];
            params.height = view.getHeight();
            params.width = view.getWidth();
            owner.activity.cartAnimImage.setLayoutParams(params);
            if (owner.activity.cartAnimImage.getVisibility() == View.GONE) {
                owner.activity.cartAnimImage.setVisibility(View.VISIBLE);
            }

            // With the drawing cache enabled, getDrawingCache returns a bitmap of the view's
            // current look, which becomes the flying image.
            view.setDrawingCacheEnabled(true);
            owner.activity.cartAnimImage.setImageBitmap(view.getDrawingCache());

            AddToCartAnimUtils.playAddToCartAnimation(owner.activity,
                    owner.activity.cartAnimImage, startLoc, endLoc,
                    owner.activity.cartBadgeView, new CartFlyAnimationEndCallback(this));
        }
    }
}

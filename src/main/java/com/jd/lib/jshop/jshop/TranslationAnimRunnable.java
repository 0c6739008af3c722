/*
 * Slides the activity's favorite bar out when tab 0 is selected and back in when tab 1 is
 * selected. pendingRefresh marks the bar as hidden, so each slide runs only once per switch.
 */
package com.jd.lib.jshop.jshop;

import android.animation.ObjectAnimator;
import android.view.View;

import com.jd.lib.jshopcore.jshop.params.TabParams;
import com.jd.lib.jshopcore.jshop.utils.AddToCartAnimUtils;

final class TranslationAnimRunnable implements Runnable {
    final JshopMainShopActivity activity;
    final TabParams tabParams;

    TranslationAnimRunnable(JshopMainShopActivity activity, TabParams tabParams) {
        this.activity = activity;
        this.tabParams = tabParams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.tabParams.tabIndex == 0) {
            if (!this.activity.pendingRefresh) {
                this.activity.pendingRefresh = true;
                // slide the bar down out of view
                View view = this.activity.favBarLayout;
                // The shared animator in AddToCartAnimUtils is cancelled first, so only one bar
                // animation runs at a time.
                if (AddToCartAnimUtils.animator != null) {
                    AddToCartAnimUtils.animator.cancel();
                }
                // The bar moves down by its own height, for example from 0 to 120 px for a 120 px
                // bar; getHeight is 0 before layout, which gives no movement.
                AddToCartAnimUtils.animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, view.getHeight()});
                AddToCartAnimUtils.animator.start();
            }
        } else if (this.tabParams.tabIndex == 1 && this.activity.pendingRefresh) {
            this.activity.pendingRefresh = false;
            // slide the bar back into view
            View view = this.activity.favBarLayout;
            if (AddToCartAnimUtils.animator != null) {
                AddToCartAnimUtils.animator.cancel();
            }
            AddToCartAnimUtils.animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getHeight(), 0.0F});
            AddToCartAnimUtils.animator.start();
        }
    }
}

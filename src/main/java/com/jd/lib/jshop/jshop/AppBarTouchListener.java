/*
 * Passes each touch on the view to the app bar's layout behavior through dragByTouch, except while
 * the cover view is showing.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.jshopcore.jshop.design.AppBarLayout;
import com.jd.lib.jshopcore.jshop.design.CoordinatorLayout;

final class AppBarTouchListener implements View.OnTouchListener {
    AppBarTouchListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    final JShopBaseMainActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.coverView == null || activity.coverView.getVisibility() != View.VISIBLE) {
            // The app bar's layout params must be CoordinatorLayout.BehaviorLayoutParams, or this
            // cast throws.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.BehaviorLayoutParams) activity.appBarLayout.getLayoutParams()).getLayoutBehavior();
            if (behavior != null) {
                behavior.dragByTouch(activity.coordinatorLayout, activity.appBarLayout, event);
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}

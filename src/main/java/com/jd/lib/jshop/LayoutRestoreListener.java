/*
 * Re-applies the floating layout's saved bounds from the activity's sizes array after global
 * layout passes, so a layout pass does not leave it away from where dragging placed it.
 */
package com.jd.lib.jshop;

import android.view.ViewTreeObserver;

/**
 * 全局布局后恢复浮层位置
 */
final class LayoutRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JShopActivityActivity activity;

    LayoutRestoreListener(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void onGlobalLayout() {
        // All four sizes being zero means no position has been saved, so nothing is applied; while
        // paused the bounds are re-applied on every layout pass.
        if (activity.paused && (activity.sizes[0] != 0 || activity.sizes[1] != 0 || activity.sizes[2] != 0 || activity.sizes[3] != 0)) {
            activity.floatingEventLayout.layout(activity.sizes[0], activity.sizes[1], activity.sizes[2], activity.sizes[3]);
        }
        if (activity.resumed) {
            // clearResumed is called before the saved bounds are applied on a layout pass seen
            // while resumed is set.
            JShopActivityActivity.clearResumed(activity);
            if (activity.sizes[0] != 0 || activity.sizes[1] != 0 || activity.sizes[2] != 0 || activity.sizes[3] != 0) {
                activity.floatingEventLayout.layout(activity.sizes[0], activity.sizes[1], activity.sizes[2], activity.sizes[3]);
            }
        }
    }
}

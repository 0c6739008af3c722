/*
 * Re-applies the float view's saved bounds after each global layout pass, since a layout pass
 * would otherwise put the view back at its laid-out place and undo a drag or edge snap. The bounds
 * come from the activity's floatViewBounds array, which FloatViewTouchListener fills on release
 * and refreshFloatViewBounds recomputes.
 */
package com.jd.lib.jshop.jshop;

import android.view.ViewTreeObserver;

/**
 * Global layout listener for the draggable float window
 * Maintains float view position after layout changes
 */
final class FloatViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final JShopBaseMainActivity activity;

    FloatViewLayoutListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // All four values at zero means no bounds have been recorded, so the view keeps its normal
        // layout.
        if (activity.keepFloatViewPosition && (activity.floatViewBounds[0] != 0 || activity.floatViewBounds[1] != 0
                || activity.floatViewBounds[2] != 0 || activity.floatViewBounds[3] != 0)) {
            activity.floatView.layout(activity.floatViewBounds[0], activity.floatViewBounds[1],
                    activity.floatViewBounds[2], activity.floatViewBounds[3]);
        }

        if (activity.floatViewNeedsRefresh) {
            // Recomputes floatViewBounds first, so the check below sees the fresh values.
            activity.refreshFloatViewBounds();
            if (activity.floatViewBounds[0] != 0 || activity.floatViewBounds[1] != 0
                    || activity.floatViewBounds[2] != 0 || activity.floatViewBounds[3] != 0) {
                activity.floatView.layout(activity.floatViewBounds[0], activity.floatViewBounds[1],
                        activity.floatViewBounds[2], activity.floatViewBounds[3]);
            }
        }
    }
}

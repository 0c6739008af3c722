/*
 * Keeps a view shifted by a requested vertical and horizontal offset from the position its last
 * layout gave it. onViewLayout records that layout position and reapplies the offsets, so it must
 * be called after every layout pass for the offset to survive relayouts. The setters store a new
 * offset and apply it at once.
 */
package com.jd.lib.jshopcore.jshop.design;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewParent;

final class ViewOffsetHelper {

    private final View view;

    /**
     * Wanted shift in pixels from layoutTop; after applyOffsets the view's top equals layoutTop
     * plus this value.
     */
    private int topAndBottomOffset;
    private int leftAndRightOffset;

    /**
     * Top and left as placed by the last layout, before any offset; both stay zero until
     * onViewLayout runs.
     */
    private int layoutTop;
    private int layoutLeft;

    public ViewOffsetHelper(final View view) {
        this.view = view;
    }

    public final void onViewLayout() {
        // Now grab the intended top
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();

        // And offset it as needed
        applyOffsets();
    }

    private void applyOffsets() {
        // Moves the view only by the gap between the wanted and the current offset: with layoutTop
        // 100, current top 110 and offset 25, it shifts by 25 - 10 = 15 and lands at 125.
        ViewCompat.offsetTopAndBottom(view, topAndBottomOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftAndRightOffset - (view.getLeft() - layoutLeft));

        // Nudge the parent's translation so it redraws
        final ViewParent parent = this.view.getParent();
        if (parent instanceof View) {
            final View viewParent = (View) parent;
            // Setting the parent's translation and then restoring it leaves no net change to the
            // parent.
            final float transX = ViewCompat.getTranslationX(viewParent);
            ViewCompat.setTranslationX(viewParent, transX + 1.0f);
            ViewCompat.setTranslationX(viewParent, transX);
        }
    }

    public final boolean setTopAndBottomOffset(int offset) {
        // An unchanged offset does no work and returns false, so callers can tell whether the view
        // moved.
        if (this.topAndBottomOffset != offset) {
            this.topAndBottomOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public final boolean setLeftAndRightOffset(int offset) {
        if (this.leftAndRightOffset != offset) {
            this.leftAndRightOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public final int getTopAndBottomOffset() {
        return this.topAndBottomOffset;
    }
}

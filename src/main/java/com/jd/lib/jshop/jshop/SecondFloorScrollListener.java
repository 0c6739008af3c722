/*
 * Reacts to a pull on the shop head that reveals a second floor entry. Each scroll update passes
 * the offset to the activity. When the shop has a second floor configured, it turns the offset
 * into progress against a 27 dp distance, swaps the top bar for the second floor tip and slides
 * the tip down in proportion. It jumps to the second floor once the pull passes 27 dp and the
 * gesture is no longer scrolling.
 */
package com.jd.lib.jshop.jshop;

import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Pull listener for the second floor entry.
 * Tracks pull progress, shows the second floor tip and jumps past a threshold.
 */
final class SecondFloorScrollListener implements ShopConfig.ScrollListener {

    final JShopBaseMainActivity activity;

    SecondFloorScrollListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(int scrollX, boolean isScroll) {
        Log.d("chrishong", "  jumpSecondFloorListener ");
        // A disabled second floor ignores all pull updates.
        if (activity.isSecondFloorDisabled()) {
            return;
        }
        int defaultDistance = DPIUtil.dip2px(27);
        View targetView = activity.headFloorFragment.getView();
        // With no head floor view, for example before the fragment has created its view, nothing
        // is updated.
        if (targetView != null) {
            activity.updateSecondFloorScroll(scrollX);
            if (!TextUtils.isEmpty(activity.shopInfo.shopHomeActivityInfo.secondFloor)) {
                // Progress is the absolute offset over 27 dp: at 3x density 27 dp is 81 px, so an
                // offset of -40 gives about 0.49 and 81 gives 1.0.
                activity.secondFloorProgress = 1.0f * Math.abs(scrollX) / defaultDistance;
                // Travel for the tip: the top bar's bottom edge minus the tip height and 5 dp;
                // full progress moves the tip down by this many pixels.
                int distance = (int) activity.topBarLayout.getY() +
                        activity.topBarLayout.getHeight() - activity.secondFloorTipView.getHeight() - DPIUtil.dip2px(5);
                // Zero progress means the pull is back at rest, so the top bar returns and the
                // second floor state is reset.
                if (activity.secondFloorProgress <= 0) {
                    activity.topBarLayout.setVisibility(View.VISIBLE);
                    activity.secondFloorTipView.setVisibility(View.GONE);
                    activity.onSecondFloorTipHidden();
                    activity.resetSecondFloorState();
                } else {
                    activity.topBarLayout.setVisibility(View.INVISIBLE);
                    activity.secondFloorTipView.setVisibility(View.VISIBLE);
                    activity.onSecondFloorTipShown();
                    // Beyond 1.0 the tip keeps its last translation, but progress is still
                    // reported.
                    if (activity.secondFloorProgress <= 1.0f) {
                        ViewCompat.setTranslationY(activity.secondFloorTipView, distance * activity.secondFloorProgress);
                    }

                    activity.updateSecondFloorProgress(activity.secondFloorProgress);
                }
                // isScroll false marks the end of the gesture, so the jump happens on release past
                // the threshold, not while dragging.
                if (Math.abs(scrollX) > defaultDistance && !isScroll) {
                    activity.jumpToSecondFloor();
                }
            }
        }
    }
}

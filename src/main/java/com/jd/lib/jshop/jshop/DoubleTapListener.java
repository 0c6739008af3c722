/*
 * Counts taps in JshopMemberActivity.tapCount and timestamps the first and second; on the second
 * tap it calls onDoubleTap, then zeroes both times.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class DoubleTapListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    DoubleTapListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 处理双击事件
        activity.tapCount++;
        if (activity.tapCount == 1) {
            activity.firstTapTime = System.currentTimeMillis();
        } else if (activity.tapCount == 2) {
            activity.secondTapTime = System.currentTimeMillis();
            // The delayed runnable is posted only when the gap is under 1000 ms, but onDoubleTap
            // below runs whatever the gap.
            if (activity.secondTapTime - activity.firstTapTime < 1000) {
                activity.post(new DoubleTapDelayRunnable(this), 100);
            }

            JshopMemberActivity.onDoubleTap(activity);
            activity.firstTapTime = 0;
            activity.secondTapTime = 0;
        }
    }
}

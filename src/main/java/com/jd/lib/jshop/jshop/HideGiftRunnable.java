/*
 * Posted with a 6000 ms delay by the activity info success runnable, it hides the share gift tip
 * through that runnable's screen reference.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class HideGiftRunnable implements Runnable {
    final ActivityInfoSuccessRunnable listener;

    HideGiftRunnable(ActivityInfoSuccessRunnable activityInfoSuccessRunnable) {
        this.listener = activityInfoSuccessRunnable;
    }

    @Override
    public final void run() {
        listener.listener.activity.shareGiftTip.setVisibility(View.GONE);
    }
}

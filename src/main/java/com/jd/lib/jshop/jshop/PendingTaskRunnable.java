/*
 * Calls onComplete on the screen's pending task when one is set; with a null pendingTask the run
 * does nothing.
 */
package com.jd.lib.jshop.jshop;

final class PendingTaskRunnable implements Runnable {
    final JShopBaseMainActivity activity;

    PendingTaskRunnable(JShopBaseMainActivity jShopBaseMainActivity) {
        this.activity = jShopBaseMainActivity;
    }

    @Override
    public final void run() {
        if (activity.pendingTask != null) {
            activity.pendingTask.onComplete();
        }
    }
}

/*
 * Holds an activity and a message red-info object so the static showMessageRedInfo call can be
 * passed around and run later as a Runnable.
 */
package com.jd.lib.jshop.mvp;

import com.weltetia.common.messagecenter.view.NewMessageRedInfo;

final class RedInfoRunnable implements Runnable {
    final JShopRecommendProductActivity activity;
    final NewMessageRedInfo redInfo;

    RedInfoRunnable(JShopRecommendProductActivity activity, NewMessageRedInfo redInfo) {
        this.activity = activity;
        this.redInfo = redInfo;
    }

    public final void run() {
        JShopRecommendProductActivity.showMessageRedInfo(activity, redInfo);
    }
}

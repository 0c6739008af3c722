/*
 * Main page follow button: marks the tab state selected, hands it to the head floor as the
 * favorite source, starts follow-for-gift, and registers FollowTextUpdater to react to menu
 * changes.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class MainFollowClickListener implements View.OnClickListener {
    MainFollowClickListener(JShopMainActivity activity) {
        this.activity = activity;
    }

    final JShopMainActivity activity;

    @Override
    public final void onClick(View v) {
        if (activity.headFloorFragment != null) {
            JShopMainActivity.setTabStateSelected(activity);
            activity.headFloorFragment.setFavoSource(activity.tabState);
            activity.headFloorFragment.followForGift();
            activity.headFloorFragment.setMainActivityListener(new FollowTextUpdater(this));
        }
    }
}

/*
 * Reacts to shop tab position changes. It posts one reused TabSelectedEvent saying whether the
 * home tab is selected, records the tab on the activity, and sends exposure tracking.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshop.jshop.listener.PositionListener;
import com.jd.lib.jshop.template.JShopHomeFloorsFragment;
import com.jd.lib.jshop.template.floor.template.bus.event.TabSelectedEvent;

import de.greenrobot.event.EventBus;

final class ShopTabSwitchListener implements PositionListener {
    final JshopMainShopActivity activity;
    private TabSelectedEvent tabEvent;

    ShopTabSwitchListener(JshopMainShopActivity activity) {
        this.activity = activity;
        // The event is keyed by the activity's hash code, so the same event object identifies this
        // activity in every post.
        this.tabEvent = new TabSelectedEvent(String.valueOf(((Object) this.activity).hashCode()));
    }

    @Override // com.jd.lib.jshop.jshop.listener.PositionListener
    public final void onPositionChanged(int pos, int positionOffsetPxs) {
        this.tabEvent.setHomeSelected(pos == 0);
        EventBus.getDefault().post(this.tabEvent);
        this.activity.currentTab = pos;
        try {
            // Because currentTab is set to pos first, these checks compare pos with
            // positionOffsetPxs. For example, pos 1 with 0 sends the home fragment's exposure and
            // turns its exposure off, while pos 0 with 1 sends the product list's exposure.
            if (positionOffsetPxs == 0 && this.activity.currentTab != 0) {
                JShopHomeFloorsFragment shopHomeFragment = (JShopHomeFloorsFragment) this.activity.pagerAdapter.getHomeFragment();
                if (shopHomeFragment != null) {
                    shopHomeFragment.sendExposureMta();
                    shopHomeFragment.setExposureEnabled(false);
                }
            } else if (positionOffsetPxs == 1 && this.activity.currentTab != 1) {
                JshopProductListFrament shopProductListFragment = (JshopProductListFrament) this.activity.pagerAdapter.getProductListFragment();
                if (shopProductListFragment != null) {
                    shopProductListFragment.sendExposureMta();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * On click, first calls checkPendingPv, then hides the back-to-top button, and when the host
 * activity is a JShopBaseMainActivity switches it to tab index 1.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

final class KitTabClickListener implements View.OnClickListener {
    final JShopPromotionKitFragment fragment;

    KitTabClickListener(JShopPromotionKitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.checkPendingPv();
        this.fragment.topSwitch.setVisibility(View.GONE);
        // Under any other host only the first two steps happen.
        if(this.fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity)this.fragment.getActivity()).switchTab(new TabParams.Builder().setTabIndex(1).build());
        }
    }
}

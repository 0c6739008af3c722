/*
 * Click handler that first runs checkPendingPv on the promotion fragment and hides its topSwitch
 * view. When the host activity is a JShopBaseMainActivity, it then switches that activity to the
 * tab with index 1.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

final class PromotionEntryClickListener implements View.OnClickListener {
    final JShopPromotionFragment promotionFragment;

    PromotionEntryClickListener(JShopPromotionFragment frag) {
        promotionFragment = frag;
    }

    @Override
    public final void onClick(View view) {
        promotionFragment.checkPendingPv();
        promotionFragment.topSwitch.setVisibility(View.GONE);
        // Other host activities get no tab switch, but the earlier checkPendingPv and hidden
        // topSwitch still take effect.
        if (promotionFragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) promotionFragment.getActivity()).switchTab(new TabParams.Builder().setTabIndex(1).build());
        }
    }
}

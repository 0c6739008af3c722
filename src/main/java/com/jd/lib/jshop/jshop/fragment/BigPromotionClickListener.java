/*
 * Click handler that runs a ScrollToTopRunnable for the fragment directly on the click, not
 * posted. It then hides gotoTopLayout, and switches to the tab at index 1 only when the host is a
 * JShopBaseMainActivity.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

final class BigPromotionClickListener implements View.OnClickListener {
    final JDReactBigPromotionFragment fragment;

    BigPromotionClickListener(JDReactBigPromotionFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onClick(View v) {
        new ScrollToTopRunnable(fragment).run();
        fragment.gotoTopLayout.setVisibility(View.GONE);
        // The instanceof test is false for a null base activity, so a detached fragment skips the
        // tab switch.
        if (fragment.getBaseActivity() instanceof JShopBaseMainActivity)
            ((JShopBaseMainActivity) fragment.getBaseActivity()).switchTab(new TabParams.Builder().setTabIndex(1).build());
    }
}

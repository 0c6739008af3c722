/*
 * Click handler for the big pro fragment that first handles the pending page view, then hides the
 * to-top button, and under JShopBaseMainActivity switches to tab index 1.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

final class ProFragmentClickListener implements View.OnClickListener {
    final JShopBigProFragment fragment;

    ProFragmentClickListener(JShopBigProFragment jShopBigProFragment) {
        this.fragment = jShopBigProFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.checkPendingPv();
        this.fragment.toTopButton.setVisibility(View.GONE);
        // In any other host the click only hides the button.
        if (this.fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) this.fragment.getActivity()).switchTab(new TabParams.Builder().setTabIndex(1).build());
        }
    }
}

/*
 * Handles taps on the floor list's go-to-top control: it calls the fragment's checkPendingPv,
 * hides the control, and asks the host activity to switch to tab index 1.
 */
package com.jd.lib.jshop.template;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

final class BackToTopClickListener implements View.OnClickListener {
    final JShopHomeFloorsFragment fragment;

    BackToTopClickListener(JShopHomeFloorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.checkPendingPv();

        fragment.gotoTopLayout.setVisibility(View.INVISIBLE);

        // The tab switch happens only inside a JShopBaseMainActivity. In any other host the tap
        // only hides the control.
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity)fragment.getActivity()).switchTab(new TabParams.Builder().setTabIndex(1).build());
        }
    }
}

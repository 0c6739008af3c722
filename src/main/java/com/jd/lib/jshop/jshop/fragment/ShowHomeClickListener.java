/*
 * On click, flushes any pending page view through checkPendingPv and hides the fragment's
 * homeToTopView. When the host is a JShopBaseMainActivity, it then switches that activity to tab
 * index 1; other hosts get only the first two steps.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

final class ShowHomeClickListener implements View.OnClickListener {
    final JShopIndependentDynamicFragment fragment;
    ShowHomeClickListener(JShopIndependentDynamicFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View clickView) {
        fragment.checkPendingPv();
        fragment.homeToTopView.setVisibility(View.GONE);

        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity()).switchTab(new TabParams.Builder().setTabIndex(1).build());
        }
    }
}

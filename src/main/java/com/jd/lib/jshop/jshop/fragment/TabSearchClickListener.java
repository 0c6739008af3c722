/*
 * On click, scrolls the product list to the top, hides the go-to-top button, and switches the host
 * to tab index 1 when it is a JShopBaseMainActivity.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

final class TabSearchClickListener implements View.OnClickListener {
    final JShopActivityFragment fragment;
    TabSearchClickListener(JShopActivityFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        // The task is run directly rather than posted, so the scroll happens before the button is
        // hidden.
        new ScrollToTopTask(fragment).run();
        fragment.gotoTopLayout.setVisibility(View.INVISIBLE);
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity()).switchTab(new TabParams.Builder()
                    .setTabIndex(1).build());
        }
    }
}

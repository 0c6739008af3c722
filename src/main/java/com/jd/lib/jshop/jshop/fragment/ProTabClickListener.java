/*
 * Marks a tab click by setting scrollMode to 0, which ProCategoryPageListener puts in its
 * analytics event and then resets to 1.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.common.model.smarttablayout.SmartTabLayout;

final class ProTabClickListener implements SmartTabLayout.OnTabClickListener {

    final JShopProFragment proFragment;

    ProTabClickListener(JShopProFragment frag) {
            proFragment = frag;
    }

    @Override
    public final void onTabClicked(int position) {
        proFragment.scrollMode = 0;
    }
}

/*
 * Supplies the tab colours for the category tab layout. The indicator is white for every position,
 * and the divider colour is 0, which as an ARGB int is fully transparent.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.R;
import com.weltetia.common.model.smarttablayout.SmartTabLayout;

final class ProTabColorizer implements SmartTabLayout.TabColorizer {
    final JShopProFragment proFragment;

    ProTabColorizer(JShopProFragment frag) {
        proFragment = frag;
    }

    @Override
    public final int getIndicatorColor(int position) {
        return proFragment.getResources().getColor(R.color.white);
    }

    @Override
    public final int getDividerColor(int position) {
        return 0;
    }
}

package com.jd.lib.jshopcore.jshop.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager adapter of the shop home tabs: pages leaving the pager are removed and only their state is
 * kept, so tabs with heavy pages cost no more than the ones shown.
 */
public abstract class JShopFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public JShopFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}

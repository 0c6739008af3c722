/*
 * Fragment pager adapter that stores the page being made primary in the owning JShopProFragment's
 * currentFragment field. This happens on each setPrimaryItem call, after the base adapter has
 * handled it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.weltetia.common.model.smarttablayout.utils.FragmentPagerItemAdapter;
import com.weltetia.common.model.smarttablayout.utils.FragmentPagerItems;

final class ProPagerAdapter extends FragmentPagerItemAdapter {
    final JShopProFragment proFragment;

    ProPagerAdapter(JShopProFragment frag, FragmentManager manager, FragmentPagerItems items) {
        super(manager, items);
        proFragment = frag;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container, position, object);
        // The cast assumes every page object is a Fragment; the field is overwritten on each call.
        proFragment.currentFragment = (Fragment)object;
    }
}

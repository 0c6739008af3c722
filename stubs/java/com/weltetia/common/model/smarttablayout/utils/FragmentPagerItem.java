// Stand-in for the host's com.weltetia.common.model.smarttablayout.utils.FragmentPagerItem: one
// page of a FragmentPagerItemAdapter, its title and the fragment (class and arguments) it shows.
package com.weltetia.common.model.smarttablayout.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentPagerItem {
    private final CharSequence title;
    private final Class<? extends Fragment> fragmentClass;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return new FragmentPagerItem(title, fragmentClass, args);
    }

    public CharSequence getTitle() {
        return title;
    }

    /** A new fragment of the page's class with the page's arguments. */
    public Fragment instantiate(Context context) {
        return Fragment.instantiate(context, fragmentClass.getName(), args);
    }
}

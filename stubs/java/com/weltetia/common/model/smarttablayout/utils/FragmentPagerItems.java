// Stand-in for the host's com.weltetia.common.model.smarttablayout.utils.FragmentPagerItems: the
// pages of a FragmentPagerItemAdapter, in order.
package com.weltetia.common.model.smarttablayout.utils;

import android.content.Context;

import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

package com.jd.lib.jshop.jshop;

import android.view.View;

/**
 * Sends any click to the activity's onTitleBack. The clicked view itself is ignored.
 */
final class TitleBackClickListener2 implements View.OnClickListener {


    final JshopSearchActivity owner;

    TitleBackClickListener2(JshopSearchActivity owner) {
        this.owner = owner;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        owner.onTitleBack();
    }
}

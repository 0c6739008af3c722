/*
 * Click handler that disables the clicked view, so repeat taps are ignored. It then asks the
 * fragment's page loader, if one is set, to show page one.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ShowPageOneClickListener implements View.OnClickListener {
    final JShopBigProFragment fragment;

    ShowPageOneClickListener(JShopBigProFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        if (fragment.pageLoader != null) {
            fragment.pageLoader.showPageOne(true);
        }
    }
}

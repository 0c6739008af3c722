/*
 * Hands every click to JShopIndependentDynamicFragment.openShopHome for the stored fragment; it
 * reads no other state.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final JShopIndependentDynamicFragment fragment;

    ReloadClickListener(JShopIndependentDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        JShopIndependentDynamicFragment.openShopHome(fragment);
    }
}

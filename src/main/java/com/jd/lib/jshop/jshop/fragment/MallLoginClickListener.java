/*
 * On click, passes a MallLoginCallback to LoginController.runAfterLogin together with the
 * fragment's activity. The callback then updates the concern button of the independent dynamic
 * fragment.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.mall.utils.LoginController;

final class MallLoginClickListener implements View.OnClickListener {
    final JShopIndependentDynamicFragment fragment;
    MallLoginClickListener(JShopIndependentDynamicFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        LoginController.getInstance().runAfterLogin(fragment.activity, new MallLoginCallback(this));
    }
}

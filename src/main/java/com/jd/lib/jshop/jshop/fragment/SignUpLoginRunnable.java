/*
 * Run by the login helper, opens the shop's sign-up page for the stored entry's signUpActivityId,
 * passing the fragment's shop id, vender id, title and follow state.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

final class SignUpLoginRunnable implements Runnable {

    final SignUpClickListener parent;

    SignUpLoginRunnable(SignUpClickListener orig) {
        this.parent = orig;
    }

    @Override
    public final void run() {
        // Follow state defaults to false while the fragment has no parsed shop info.
        boolean z = parent.adp.loader.fragment.shopEntity != null ? parent.adp.loader.fragment.shopEntity.followed : false;
        DeepLinkJShopHomeHelper.gotoJShopSignUp(parent.adp.loader.fragment.activity, parent.adp.loader.fragment.shopId, parent.adp.loader.fragment.argVenderId, parent.adp.loader.fragment.shopTitle, parent.product.signUpActivityId, "", z);
    }
}

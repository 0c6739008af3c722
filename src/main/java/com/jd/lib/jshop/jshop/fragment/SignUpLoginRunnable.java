package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

final class SignUpLoginRunnable implements Runnable {

    final SignUpClickListener parent;

    SignUpLoginRunnable(SignUpClickListener orig) {
        this.parent = orig;
    }

    @Override
    public final void run() {
        // Follow state falls back to false until shop info has been parsed.
        boolean z = parent.adp.fragment.fragment.shopEntity != null ? parent.adp.fragment.fragment.shopEntity.followed : false;
        DeepLinkJShopHomeHelper.gotoJShopSignUp(parent.adp.fragment.fragment.activity, parent.adp.fragment.fragment.shopId, parent.adp.fragment.fragment.venderId3, parent.adp.fragment.fragment.shopTitle, parent.product.signUpActivityId, "", z);
    }
}

/*
 * Passes the gift dialog's result to the shop screen: a true result calls handleGiftResult, and
 * false is ignored.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.helper.GiftDialog;

final class ToggleCallbackAdapter implements GiftDialog.GiftDialogCallback {
    final JShopBaseMainActivity activity;

    ToggleCallbackAdapter(JShopBaseMainActivity jShopBaseMainActivity) {
        this.activity = jShopBaseMainActivity;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            activity.handleGiftResult();
        }
    }
}

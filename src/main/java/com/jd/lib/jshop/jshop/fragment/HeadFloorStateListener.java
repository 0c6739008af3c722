/*
 * Gift dialog callback for the head floor. An available result asks the fragment for a gift popup
 * check; an unavailable result does nothing.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.helper.GiftDialog;

final class HeadFloorStateListener implements GiftDialog.GiftDialogCallback {
    final JShopHeadFloorFragment fragment;

    HeadFloorStateListener(final JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onResult(boolean available) {
        if(available){
            fragment.postGiftPopupCheck();
        }
    }
}

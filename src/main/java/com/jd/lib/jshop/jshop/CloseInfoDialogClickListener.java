/*
 * Shows the shop's close-detail text in a one-button dialog, storing it in activity.closeDialog so
 * DialogDismissListener2 can dismiss it.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.common.ui.JDDialogFactory;

final class CloseInfoDialogClickListener implements View.OnClickListener {
    final JshopMainShopActivity activity;

    CloseInfoDialogClickListener(JshopMainShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each click builds a new dialog that replaces any earlier one held in closeDialog.
        activity.closeDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity,
                activity.shopInfo.baseInfo.shopCloseInfo.closeDetailText, "我知道了");
        activity.closeDialog.setOnLeftButtonClickListener(new DialogDismissListener2(this));
        activity.closeDialog.show();
    }
}

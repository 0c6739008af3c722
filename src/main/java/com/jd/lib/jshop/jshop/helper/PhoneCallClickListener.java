/*
 * Dialog button handler that dials the stored number through PriceUtils.callPhone and then cancels
 * its dialog; ShopUtils.showCallDialog attaches it as the right button.
 */
package com.jd.lib.jshop.jshop.helper;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class PhoneCallClickListener implements View.OnClickListener {

    final Activity activity;

    final String phone;

    final JDDialog dialog;

    PhoneCallClickListener(Activity activity, String phone, JDDialog dialog){
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        com.jd.lib.jshopcore.jshop.utils.PriceUtils.callPhone(activity, phone);
        dialog.cancel();
    }
}

/*
 * Click handler that dismisses the JDDialog passed at construction, whichever view it is attached
 * to.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener implements View.OnClickListener {
    final JshopMainShopActivity activity;
    final JDDialog dialog;

    DialogDismissListener(JshopMainShopActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

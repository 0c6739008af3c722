/*
 * Handles the dialog's right button by opening the shopping cart page from the fragment's
 * activity.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.ui.JDDialog;

final class CartOpenListener implements View.OnClickListener {
    final CartAddDialogRunnable parent;
    final JDDialog dialog;

    CartOpenListener(CartAddDialogRunnable parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The cart page is started first, then the dialog is dismissed.
        DeepLinkCommonHelper.startShoppingCartActivity(this.parent.listener.loader.fragment.activity, null, true);
        dialog.dismiss();
    }
}

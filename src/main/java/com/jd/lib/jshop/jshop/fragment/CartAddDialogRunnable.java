/*
 * Shows the confirmation dialog after a suit has been added to the cart, built from four string
 * resources. The left button only closes it, and the right button opens the shopping cart and then
 * closes it.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class CartAddDialogRunnable implements Runnable {
    final CartAddListener listener;

    CartAddDialogRunnable(CartAddListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this.listener.loader.fragment.activity, BasePluginApplication.getInstance().getString(R.string.jshop_add_cart_tip_1),
                BasePluginApplication.getInstance().getString(R.string.jshop_add_cart_tip_2), BasePluginApplication.getInstance().getString(R.string.jshop_add_cart_tip_3), BasePluginApplication.getInstance().getString(R.string.jshop_add_cart_tip_4));
        // Touching outside does not close it, so the dialog ends only through one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnLeftButtonClickListener(new DialogDismissListener(this, dialog));
        dialog.setOnRightButtonClickListener(new CartOpenListener(this, dialog));
        dialog.show();
    }
}

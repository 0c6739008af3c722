/*
 * Handles the dialog's left button: it only dismisses the dialog and leaves the cart and the
 * current page as they are.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener implements View.OnClickListener {
    final CartAddDialogRunnable parent;
    final JDDialog dialog;

    DialogDismissListener(CartAddDialogRunnable parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

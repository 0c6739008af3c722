/*
 * Click listener that dismisses the ImWareDialog it was built with, whatever view was clicked.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

final class ClickDismissListener implements View.OnClickListener {
    final ImWareDialog dialog;
    ClickDismissListener(ImWareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

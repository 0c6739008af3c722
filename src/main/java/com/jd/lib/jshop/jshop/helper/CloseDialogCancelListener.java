/*
 * Cancel handler for the close dialog: cancelling the dialog finishes the helper's activity rather
 * than leaving it open.
 */
package com.jd.lib.jshop.jshop.helper;

import android.content.DialogInterface;

final class CloseDialogCancelListener implements DialogInterface.OnCancelListener{

    final CloseDialogHelper helper;

    CloseDialogCancelListener(CloseDialogHelper helper){
        this.helper = helper;
    }

    public final void onCancel(DialogInterface dialog) {
        helper.activity.finish();
    }
}

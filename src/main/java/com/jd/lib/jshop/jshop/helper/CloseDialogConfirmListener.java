/*
 * Left-button handler for the close dialog: it finishes the helper's activity and then dismisses
 * the dialog.
 */
package com.jd.lib.jshop.jshop.helper;

import android.view.View;

final class CloseDialogConfirmListener implements View.OnClickListener{

    final CloseDialogHelper helper;

    CloseDialogConfirmListener(CloseDialogHelper helper){
        this.helper = helper;
    }

    public final void onClick(View view) {
        helper.activity.finish();
        helper.dialog.dismiss();
    }
}

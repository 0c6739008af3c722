/*
 * Button listener for the close-info dialog; dismisses the dialog stored on the activity and skips
 * when none is set.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class DialogDismissListener2 implements View.OnClickListener {
    final CloseInfoDialogClickListener owner;

    DialogDismissListener2(CloseInfoDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.activity.closeDialog != null) {
            owner.activity.closeDialog.dismiss();
        }
    }
}

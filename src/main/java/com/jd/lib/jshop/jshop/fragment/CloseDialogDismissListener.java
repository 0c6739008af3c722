/*
 * Dismisses the dialog that CloseInfoClickListener stored on its fragment. The null check covers a
 * tap before any dialog has been stored there.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class CloseDialogDismissListener implements View.OnClickListener {
    final CloseInfoClickListener owner;
    CloseDialogDismissListener(CloseInfoClickListener closeInfoClickListener) { owner = closeInfoClickListener; }
    @Override
    public final void onClick(View v) {
        if (owner.fragment.dialog != null) {
            owner.fragment.dialog.dismiss();
        }
    }
}

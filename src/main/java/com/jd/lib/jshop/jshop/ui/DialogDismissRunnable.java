/*
 * When run, dismisses the container's popup window, but only if the context is an IMyActivity
 * whose activity is not finishing and the popup exists and is showing.
 */
package com.jd.lib.jshop.jshop.ui;

import com.weltetia.common.frame.IMyActivity;

final class DialogDismissRunnable implements Runnable {
    DialogDismissRunnable(DetailItemContainer container) {
        this.container = container;
    }

    final DetailItemContainer container;

    @Override
    public final void run() {
        if (container.context instanceof IMyActivity && !((IMyActivity) container.context).getThisActivity().isFinishing() && container.popupWindow != null && container.popupWindow.isShowing()) {
            container.popupWindow.dismiss();
        }
    }
}

/*
 * Runnable posted by ContactSalerClickListener that re-enables that listener's anchor view; a
 * NullPointerException, as from a null anchor, is logged instead of thrown.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.corelib.utils.Log;

final class ViewEnableRunnable implements Runnable {
    final ContactSalerClickListener listener;

    ViewEnableRunnable(ContactSalerClickListener contactSalerClickListener) {
        this.listener = contactSalerClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.listener.anchor.setEnabled(true);
        } catch (NullPointerException e) {
            Log.e("JshopMainShopActivity", null, e);
        }
    }
}

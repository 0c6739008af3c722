/*
 * Re-enables the held view when run, ending the lock that disableViewTemporarily puts on it.
 */
package com.jd.lib.jshop.template;

import android.view.View;

final class ViewEnableRunnable implements Runnable {
    final JshopMiaoShaFloorAdapter adapter;
    final View view;
    ViewEnableRunnable(JshopMiaoShaFloorAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}

/*
 * Tells the activity that the popup XView has closed; XViewEventHandler.onXVivewClosed posts it
 * after hiding the layer.
 */
package com.jd.lib.jshop.jshop;

final class XViewCloseRunnable implements Runnable {

    final XViewEventHandler handler;

    XViewCloseRunnable(XViewEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.onXViewPopupClosed();
    }
}

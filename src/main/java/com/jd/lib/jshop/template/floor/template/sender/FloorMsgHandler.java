/*
 * Runs the sender's delayed flush on the looper it was built with, so a flush the sender schedules
 * fires on that thread.
 */
package com.jd.lib.jshop.template.floor.template.sender;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class FloorMsgHandler extends Handler {

    final FloorMsgSender sender;

    FloorMsgHandler(FloorMsgSender msgSender, Looper looper) {
        super(looper);
        this.sender = msgSender;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 1 is the only one handled, and other codes do nothing here.
        switch (msg.what) {
            case 1:
                this.sender.flushImmediately();
                break;
        }
    }
}

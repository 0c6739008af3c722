/*
 * Main-thread handler that runs ModelContainer's queued notifications. Each message with what 0
 * starts one dispatchClients pass.
 */
package com.jd.lib.jshop.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class ContainerHandler extends Handler {

    final ModelContainer container;

    ContainerHandler(ModelContainer container, Looper looper) {
        super(looper);
        this.container = container;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // ModelContainer only sends what 0. Any other value gets just the normal handling done by
        // the super call above.
        switch (msg.what) {
            case 0: {
                Log.d("MafaModelContainer", String.format("%s dispatchMessage", Thread.currentThread().getName()));

                //移除其余待处理的同类消息，一次分发处理所有待通知的Client
                container.handler.removeMessages(0);
                container.dispatchClients();
                break;
            }
            default:
                break;
        }
    }
}

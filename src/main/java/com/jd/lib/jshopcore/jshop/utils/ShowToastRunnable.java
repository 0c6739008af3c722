/*
 * When run, shows a JDToast with the stored message for 3000 ms near the bottom of the screen,
 * built on the application context; with a null context, run does nothing.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.content.Context;
import android.view.Gravity;

import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.JDToast;

final class ShowToastRunnable implements Runnable {
    final int duration;
    final Context context;
    final String message;

    ShowToastRunnable(Context ctx, String msg) {
        context = ctx;
        message = msg;
        duration = 3000;
    }

    @Override
    public final void run() {
        if (context != null) {
            JDToast toast = new JDToast(context.getApplicationContext(), (byte) 2);
            toast.setText(message);
            toast.setDuration(duration);
            // Converting 40 dp to pixels keeps the same physical gap above the bottom edge on any
            // screen density.
            toast.setGravity(Gravity.BOTTOM, 0, DPIUtil.dip2px(40.0F));
            toast.show();
        }
    }
}

// Stand-in for the host's com.weltetia.jdsdk.widget.ToastUtils: plain Android toasts, shown on the
// main thread whichever thread asks (request listeners toast from the network thread); without a
// context, the application's.
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.weltetia.common.BaseApplication;

public class ToastUtils {
    public static void showToastInCenter(Context context, byte style, String text, int duration) {
        if (context != null) {
            onMain(() -> {
                Toast toast = Toast.makeText(context, text, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            });
        }
    }

    public static void shortToast(String text) {
        shortToast(BaseApplication.getInstance(), text);
    }

    public static void shortToast(Context context, String text) {
        if (context != null) {
            onMain(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    private static void onMain(Runnable show) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}

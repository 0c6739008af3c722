// Stand-in for the host's com.weltetia.jdsdk.utils.DPIUtil: dp/px conversion and screen sizes
// from the running application's display metrics.
package com.weltetia.jdsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts dp and px by density, adding 0.5 before truncating; sizes use system metrics unless
 * given an activity.
 */
public class DPIUtil {
    static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }

    public static int getAppWidth(Activity activity) {
        return activity == null ? getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppHeight(Activity activity) {
        return activity == null ? getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
    }
}

/*
 * Reports a clicked view, and separately an operation's success flag, status and message.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;

public interface ViewResultCallback {
    void onViewClick(View view);
    void onResult(boolean result, int status, String msg);
}

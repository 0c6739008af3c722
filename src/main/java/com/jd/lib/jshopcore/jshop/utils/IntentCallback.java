package com.jd.lib.jshopcore.jshop.utils;

import android.content.Intent;

/**
 * Callback that receives an Intent.
 */
public interface IntentCallback {
    /**
     * Takes an Intent from whoever fires the callback.
     */
    void onIntent(Intent intent);
}

/*
 * Re-enables an image view and then asks the callback to reload; either may be null and is then
 * skipped, and enabling always comes before the reload.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.widget.ImageView;

/**
 * Runnable that enables ImageView and calls callback.
 */
final class EnableAndCallbackRunnable implements Runnable {
    final ImageView imageView;
    final ReloadCallback callback;

    EnableAndCallbackRunnable(ImageView imageView, ReloadCallback callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.imageView != null) {
            this.imageView.setEnabled(true);
        }
        if (this.callback != null) {
            this.callback.onReload();
        }
    }
}

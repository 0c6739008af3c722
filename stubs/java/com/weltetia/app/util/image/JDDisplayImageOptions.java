// Stand-in for the host's image options com.weltetia.app.util.image.JDDisplayImageOptions: the
// settings the module gives; JDImageUtils reads the reset flag and the bitmap config.
package com.weltetia.app.util.image;

import android.graphics.Bitmap;

public class JDDisplayImageOptions {
    public boolean resetViewBeforeLoading = true;
    public int placeholder;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public JDDisplayImageOptions resetViewBeforeLoading(boolean reset) {
        resetViewBeforeLoading = reset;
        return this;
    }

    public JDDisplayImageOptions setPlaceholder(int kind) {
        placeholder = kind;
        return this;
    }

    public JDDisplayImageOptions bitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }
}

// Stand-in for the host's image options com.weltetia.app.util.image.JDDisplayImageOptions: what
// JDImageUtils shows while loading, on failure and for an empty url, and how it decodes.
package com.weltetia.app.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;

public class JDDisplayImageOptions {
    public boolean resetViewBeforeLoading = true, cacheInMemory = true;
    public int placeholder, onLoadingRes, onFailRes, emptyUriRes;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public Drawable onFailDrawable;
    public JDRoundedBitmapDisplayer displayer;

    public static JDDisplayImageOptions createSimple() {
        return new JDDisplayImageOptions();
    }

    public JDDisplayImageOptions resetViewBeforeLoading(boolean reset) {
        resetViewBeforeLoading = reset;
        return this;
    }

    public JDDisplayImageOptions cacheInMemory(boolean cache) {
        cacheInMemory = cache;
        return this;
    }

    /** The host's placeholder kind (the stand-in draws none). */
    public JDDisplayImageOptions setPlaceholder(int kind) {
        placeholder = kind;
        return this;
    }

    public JDDisplayImageOptions showImageOnLoading(int drawableRes) {
        onLoadingRes = drawableRes;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(int drawableRes) {
        onFailRes = drawableRes;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(Drawable drawable) {
        onFailDrawable = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(int drawableRes) {
        emptyUriRes = drawableRes;
        return this;
    }

    public JDDisplayImageOptions bitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    /** How the loaded picture is drawn (rounded corners). */
    public JDDisplayImageOptions displayer(JDRoundedBitmapDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }
}

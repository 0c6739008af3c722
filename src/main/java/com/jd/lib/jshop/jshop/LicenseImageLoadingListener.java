package com.jd.lib.jshop.jshop;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

final class LicenseImageLoadingListener extends JDSimpleImageLoadingListener {
    final JShopNewLicenseActivity activity;

    LicenseImageLoadingListener(JShopNewLicenseActivity jShopNewLicenseActivity) {
        this.activity = jShopNewLicenseActivity;
    }

    /**
     * Sizes the image view to the screen width minus 10dp on each side and keeps the bitmap's
     * aspect ratio. For example, a 1080px screen at 3x density gives a width of 1020px, and a
     * 2000x1000 bitmap then gets a height of 510px.
     */
    public final void onLoadingComplete(String str, View view, Bitmap bitmap) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        float f = (float) (DPIUtil.getWidth() - (DPIUtil.dip2px(10.0f) * 2));
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        layoutParams.width = (int) f;
        layoutParams.height = (int) ((f / width) * height);
        simpleDraweeView.setLayoutParams(layoutParams);
    }
}

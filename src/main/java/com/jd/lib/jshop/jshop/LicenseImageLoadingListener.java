/*
 * Resizes each license image view once its bitmap has loaded. The view spans the screen width
 * minus 10 dp on each side, and its height keeps the bitmap's aspect ratio.
 */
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

    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float targetWidth = DPIUtil.getWidth() - (DPIUtil.dip2px(10.0f) * 2);
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        layoutParams.width = (int) targetWidth;
        // Height scales by the same factor as width. For example, a 500x250 bitmap on a 1080 px
        // screen with 60 px of margins becomes 1020 wide and 1020/500*250 = 510 high.
        layoutParams.height = (int) ((targetWidth / width) * height);
        simpleDraweeView.setLayoutParams(layoutParams);
    }
}

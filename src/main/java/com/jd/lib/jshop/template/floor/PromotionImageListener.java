/*
 * Resizes a promotion image view once its bitmap has loaded; the other loading callbacks do
 * nothing.
 */
package com.jd.lib.jshop.template.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.jd.lib.jshop.template.ui.JshopDimens;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class PromotionImageListener implements JDImageLoadingListener {
    final PromotionImageFloor floor;

    PromotionImageListener(PromotionImageFloor floor) {
        this.floor = floor;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int width = loadedImage.getWidth();
        int height = loadedImage.getHeight();
        // Integer division means scale exceeds 3 only when width is at least four times height.
        // For example, 1600x400 gives 4, while 1500x400 gives 3 and keeps the view's size.
        int scale = width / height;
        if (scale > 3) {
            // 宽码大于3，则按实际宽图高修正
            int w = floor.appWidth - JshopDimens.marginLeft - JshopDimens.marginRight;
            // Keeps the bitmap's aspect at full content width: for a 1600x400 bitmap and a 1050 px
            // width, h = 400 * 1050 / 1600 = 262.
            int h = height * w / width;
            view.getLayoutParams().width = w;
            view.getLayoutParams().height = h;
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}

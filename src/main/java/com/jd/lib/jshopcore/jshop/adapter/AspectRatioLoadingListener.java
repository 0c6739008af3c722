/*
 * Records the height-to-width ratio of each loaded bitmap in the adapter's shared aspectRatios
 * array, keyed by page position. The start, failure and cancel callbacks do nothing, so a page
 * whose image never loads has no entry.
 */
package com.jd.lib.jshopcore.jshop.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class AspectRatioLoadingListener implements JDImageLoadingListener {
    final BuyerShowPagerAdapter adapter;
    final int position;

    AspectRatioLoadingListener(BuyerShowPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && !loadedImage.isRecycled()) {
            // The ratio is height over width, and the 1f forces float division. For example, an
            // 800x600 bitmap gives 600/800 = 0.75, where integer division would have truncated it
            // to 0.
            float aspectRatio = loadedImage.getHeight() * 1f / loadedImage.getWidth();
            adapter.aspectRatios.put(position, aspectRatio);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}

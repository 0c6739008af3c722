/*
 * Drives the shop logo through an image load. A default logo background shows while loading, a
 * shop-type icon replaces it on failure when one is found, and on success the logo is sized to the
 * bitmap's shape and its background cleared.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Image loading listener that sizes the shop logo and sets its placeholder background.
 */
final class CouponImageLoadingListener implements JDImageLoadingListener {
    final ShopViewHolder viewHolder;
    final BaseActivity activity;
    final FloorEntity shopEntity;

    CouponImageLoadingListener(ShopViewHolder viewHolder, BaseActivity activity,
                               FloorEntity shopEntity) {
        this.viewHolder = viewHolder;
        this.activity = activity;
        this.shopEntity = shopEntity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View v) {
        viewHolder.logoImage.setBackgroundResource(R.drawable.jshop_jd_logo);
    }

    @Override
    public void onLoadingFailed(String imageUri, View v,
                                JDFailReason failReason) {
        // A result of -1 leaves the loading-time background in place.
        if (PriceUtils.getShopTypeIcon(shopEntity.shopType) != -1) {
            viewHolder.logoImage.setBackgroundResource(PriceUtils.getShopTypeIcon(shopEntity.shopType));
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // The cast requires the logo's parent to be a LinearLayout. Height is fixed at 19dp
            // and width keeps the bitmap's aspect ratio: a 100x50 bitmap gives twice the pixel
            // value of 19dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.logoImage
                    .getLayoutParams();
            params.height = DPIUtil.dip2px(19);
            int w = DPIUtil.dip2px(19);
            params.width = w * bitmap.getWidth() / bitmap.getHeight();
        }
        // The background is cleared even when the bitmap is null or recycled, in which case the
        // size is left as it was.
        viewHolder.logoImage
                .setBackgroundResource(com.weltetia.common.R.drawable.none);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View v) {
    }
}

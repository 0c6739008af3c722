/*
 * Restyles the category screen's title bar and status bar according to how an image load ends. On
 * success the title bar turns transparent with a white back icon and white text. On failure or
 * cancel the activity's own setStatusBarStyle is applied instead. Load start is ignored.
 */
package com.jd.lib.jshop.jshop;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.R;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

final class ImageLoadListener implements JDImageLoadingListener {
    final JshopProductCategoryActivity activity;

    ImageLoadListener(JshopProductCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        activity.setStatusBarStyle();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        //6.0及以上切换状态栏模式
        if (Build.VERSION.SDK_INT >= 23) {
            UnStatusBarTintUtil.setStatusBarDarkMode(activity);
        }
        //标题栏透明，返回按钮和文字为白色
        activity.titleBgView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        activity.titleBackView.setImageResource(R.drawable.common_title_back_white_selector);
        activity.titleTextView.setTextColor(activity.getResources().getColor(R.color.white));
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        activity.setStatusBarStyle();
    }
}

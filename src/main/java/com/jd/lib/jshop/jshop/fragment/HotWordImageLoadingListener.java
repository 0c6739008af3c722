/*
 * Reacts to loading the hot-word page background image by setting the title bar colours. A loaded
 * image switches to white back and search controls; failure or cancel falls back to the fragment's
 * own status bar style.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.R;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

final class HotWordImageLoadingListener implements JDImageLoadingListener {
    final JshopHotWordFragment fragment;

    HotWordImageLoadingListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        fragment.setStatusBarStyle();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // setStatusBarDarkMode is only called on API 23 and up.
        if (Build.VERSION.SDK_INT >= 23) {
            Activity hostActivity = fragment.getActivity();
            UnStatusBarTintUtil.setStatusBarDarkMode(hostActivity);
        }
        // White controls are set only here, after a loaded image; the failure and cancel paths
        // never set them.
        fragment.views.backImg.setImageResource(R.drawable.common_title_back_white_selector);
        fragment.views.searchButton.setTextColor(fragment.getResources().getColor(R.color.white));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancel is handled the same way as failure.
        fragment.setStatusBarStyle();
    }
}

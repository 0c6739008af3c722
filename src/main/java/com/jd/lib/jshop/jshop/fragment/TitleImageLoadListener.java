/*
 * Follows the loading of the title background image. On success it switches the status bar to dark
 * mode where supported and swaps the back and category icons to white versions. On failure or
 * cancellation it restores the fragment's default status bar style, and the start callback does
 * nothing.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

final class TitleImageLoadListener implements JDImageLoadingListener {
    final JshopProductListFrament fragment;

    TitleImageLoadListener(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        fragment.applyStatusBarStyle();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // setStatusBarDarkMode is called only on API 23 or later; below that only the icons
        // change.
        if (Build.VERSION.SDK_INT >= 23) {
            UnStatusBarTintUtil.setStatusBarDarkMode(fragment.getActivity());
        }
        ((ImageView) fragment.rootView.findViewById(R.id.title_back_1)).setImageResource(com.weltetia.common.R.drawable.common_title_back_white_selector);
        ((SimpleDraweeView) fragment.rootView.findViewById(R.id.jshop_cate_sdv)).setImageResource(R.drawable.common_shop_category_white_normal);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        fragment.applyStatusBarStyle();
    }
}

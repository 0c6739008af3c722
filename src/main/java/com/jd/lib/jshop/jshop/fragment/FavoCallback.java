/*
 * Receives a favorite-status result and posts a FavoStatusRunnable through the fragment, so the
 * icon and concerned flag change inside that runnable rather than inside the callback.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.widget.ImageView;

import com.weltetia.sdk.jshopsdk.common.favo.JshopFavoListener;

/**
 * 收藏状态回调 - 更新收藏按钮UI
 */
final class FavoCallback implements JshopFavoListener {

    final JShopIndependentDynamicFragment fragment;
    final boolean favored;
    final ImageView icon;

    FavoCallback(JShopIndependentDynamicFragment fragment, boolean favored, ImageView icon) {
        this.fragment = fragment;
        this.favored = favored;
        this.icon = icon;
    }

    @Override
    public final void onFavoStatus(boolean z) {
        // The argument z is not read; the runnable applies the favored value given to the
        // constructor.
        fragment.post(new FavoStatusRunnable(this));
    }

    @Override
    public final void onError() {
    }
}

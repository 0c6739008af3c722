/*
 * Resets the page number indicator to full opacity, then hides it with INVISIBLE, which keeps its
 * layout space, unlike GONE.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

/**
 * 页码指示器恢复不透明并隐藏
 */
final class FadeOutRunnable implements Runnable {

    final JShopNewFragment fragment;

    FadeOutRunnable(JShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.pageNumSwitch.setAlpha(1.0f);
        fragment.pageNumSwitch.setVisibility(View.INVISIBLE);
    }
}

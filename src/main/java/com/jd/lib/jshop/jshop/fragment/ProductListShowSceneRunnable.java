/*
 * Shows the page-number indicator and switches it to its post scene.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ProductListShowSceneRunnable implements Runnable {
    final JshopProductListFrament fragment;

    ProductListShowSceneRunnable(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageNumSwitch.setVisibility(View.VISIBLE);
        fragment.pageNumSwitch.changeToPostScenes();
    }
}

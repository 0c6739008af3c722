package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.helper.SimpleCallback;

/**
 * The video's stop callback: when a row's video ends or fails, the fragment plays the next one.
 */
final class ProductListCallback2 implements SimpleCallback {
    final JshopProductListFrament fragment;
    ProductListCallback2(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public final void call() {
        fragment.playNextVideo();
    }
}

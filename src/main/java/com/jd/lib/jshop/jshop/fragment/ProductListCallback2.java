package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.helper.SimpleCallback;

/**
 * Adapter that forwards the helper's parameterless callback to the fragment's static handler.
 */
final class ProductListCallback2 implements SimpleCallback {
    final JshopProductListFrament fragment;
    ProductListCallback2(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public final void call() {
        JshopProductListFrament.handleSimpleCallback(fragment);
    }
}

/*
 * A marker implementation that holds the product-list fragment and adds no behavior of its own.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.helper.ShopEventMarker;

final class ProductListListener implements ShopEventMarker {
    final JshopProductListFrament fragment;
    ProductListListener(JshopProductListFrament fragment) { this.fragment = fragment; }
}

/*
 * Updates the product list footer as a posted task; CategoryListLoader.parseList posts it when a
 * page reports a nonzero total.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.R;

final class CategoryTitleRunnable implements Runnable {
    final CategoryListLoader loader;

    CategoryTitleRunnable(CategoryListLoader categoryListLoader) {
        this.loader = categoryListLoader;
    }

    @Override
    public void run() {
        // lastCategory picks between the two footer strings and is also passed on, together with
        // needRefresh taken from hasNext.
        this.loader.fragment.productList.updateFooter(this.loader.fragment.lastCategory ? R.string.jshop_pro_last_category : R.string.jshop_pro_activity_category, this.loader.fragment.lastCategory, this.loader.fragment.needRefresh);
    }
}

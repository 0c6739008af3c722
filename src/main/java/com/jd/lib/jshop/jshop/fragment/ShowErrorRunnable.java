/*
 * Posted by onLoadError for a failure at pageNum 0 or below; it shows defaultText through the
 * fragment, then calls enableSecondMode on the loader.
 */
package com.jd.lib.jshop.jshop.fragment;

final class ShowErrorRunnable implements Runnable {
    final CategoryListLoader loader;

    ShowErrorRunnable(CategoryListLoader categoryListLoader) {
        this.loader = categoryListLoader;
    }

    @Override
    public void run() {
        this.loader.fragment.showWaresFromJson(this.loader.defaultText);
        this.loader.enableSecondMode();
    }
}

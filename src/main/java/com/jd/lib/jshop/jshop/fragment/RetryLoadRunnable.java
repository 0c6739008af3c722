/*
 * Posted by onLoadStateChanged for an empty page; it shows defaultText through the fragment and
 * then calls enableSecondMode on the loader.
 */
package com.jd.lib.jshop.jshop.fragment;

final class RetryLoadRunnable implements Runnable {
    final CategoryListLoader loader;

    RetryLoadRunnable(CategoryListLoader categoryListLoader) {
        this.loader = categoryListLoader;
    }

    @Override
    public void run() {
        this.loader.fragment.showWaresFromJson(this.loader.defaultText);
        this.loader.enableSecondMode();
    }
}

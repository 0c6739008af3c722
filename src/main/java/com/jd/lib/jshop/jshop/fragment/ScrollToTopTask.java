/*
 * Jumps the fragment's product list to its first row; does nothing while the list is null.
 */
package com.jd.lib.jshop.jshop.fragment;

final class ScrollToTopTask implements Runnable {
    final JShopActivityFragment fragment;
    ScrollToTopTask(JShopActivityFragment fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        if (fragment.productList != null) {
            fragment.productList.setSelection(0);
        }
    }
}

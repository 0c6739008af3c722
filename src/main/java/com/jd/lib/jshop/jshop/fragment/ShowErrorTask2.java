/*
 * After a failed page-skin request, restores the fragment's default status bar style on the posted
 * queue.
 */
package com.jd.lib.jshop.jshop.fragment;

final class ShowErrorTask2 implements Runnable {
    final ProductListHttpListener listener;
    ShowErrorTask2(ProductListHttpListener listener) { this.listener = listener; }

    @Override
    public final void run() {
        listener.fragment.applyStatusBarStyle();
    }
}

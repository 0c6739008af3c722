/*
 * Refreshes the fragment's sort views using the sort key read at run time, not at construction.
 */
package com.jd.lib.jshop.jshop.fragment;

final class ReloadTask implements Runnable {
    final JshopProductListFrament fragment;
    ReloadTask(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        fragment.refreshSortViews(fragment.sortKey);
    }
}

/*
 * Posted after rows are shown: if the list has no more rows than visible child views, it asks the
 * loader for the next page.
 */
package com.jd.lib.jshop.template;

final class ChildCountCheckTask implements Runnable {

    final PagedFloorLoader loader;

    ChildCountCheckTask(PagedFloorLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (loader.listView != null && loader.items.size() <= loader.listView.getChildCount()) {
            loader.tryShowNextPage();
        }
    }
}

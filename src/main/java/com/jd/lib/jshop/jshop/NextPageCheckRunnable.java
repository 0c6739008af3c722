/*
 * Runs shortly after a page is shown. If the list's visible children already cover every loaded
 * item, it asks the loader for the next page at once rather than waiting for a scroll.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.corelib.utils.Log;

final class NextPageCheckRunnable implements Runnable {
    final NextPageLoader2 loader;

    NextPageCheckRunnable(NextPageLoader2 nextPageLoader2) {
        this.loader = nextPageLoader2;
    }

    @Override
    public final void run() {
        if (this.loader.adapterView != null && this.loader.showItemList.size() <= this.loader.adapterView.getChildCount()) {
            Log.d("alexkim", "showItemList.size() <= adapterView.getChildCount()");
            this.loader.tryShowNextPage();
        }
    }
}

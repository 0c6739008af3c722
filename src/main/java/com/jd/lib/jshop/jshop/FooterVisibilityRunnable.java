/*
 * Applies a loading-footer change for a NextPageLoader2 when posted. With show true it puts the
 * loader's footer view back on its ListView adapter; with show false it removes all footers.
 */
package com.jd.lib.jshop.jshop;

import android.widget.ListView;

final class FooterVisibilityRunnable implements Runnable {
    final NextPageLoader2 loader;
    final boolean show;

    FooterVisibilityRunnable(NextPageLoader2 loader, boolean visible) {
        this.loader = loader;
        this.show = visible;
    }

    @Override
    public final void run() {
        if (this.show) {
            // The footer is added only once at least one item is listed; with an empty list
            // nothing changes.
            if (this.loader.showItemList != null && this.loader.showItemList.size() > 0) {
                if (this.loader.adapterView != null && this.loader.adapter != null && (this.loader.adapterView instanceof ListView) && this.loader.footerView != null) {
                    // Removing all footers first leaves a single copy when show is posted several
                    // times in a row.
                    this.loader.adapter.removeAllFooterView();
                    this.loader.adapter.addFooterView((ListView) this.loader.adapterView, this.loader.footerView);
                }
            }
        } else if (this.loader.adapterView != null && this.loader.adapter != null && (this.loader.adapterView instanceof ListView) && this.loader.footerView != null) {
            this.loader.adapter.removeAllFooterView();
        }
    }
}

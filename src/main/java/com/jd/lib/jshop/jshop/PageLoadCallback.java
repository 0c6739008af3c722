/*
 * Scroll callbacks that drive NextPageLoader2's paging. Reaching the bottom asks for the next page
 * unless the loader is destroyed or on the last page. A fling sets pendingReset, which idle
 * clears. A touch preloads and tries to show the next page only when it is not the last page,
 * isWifi is false and no page is already shown.
 */
package com.jd.lib.jshop.jshop;

final class PageLoadCallback extends NextPageLoader2.PagingScrollListener {
    final NextPageLoader2 loader;

    PageLoadCallback(NextPageLoader2 loader) {
        // The inner superclass needs its enclosing loader, hence the qualified super call.
        loader.super((byte) 0);
        this.loader = loader;
    }

    @Override // com.jd.lib.jshop.jshop.NextPageLoader2.PagingScrollListener
    public final void onReachBottom() {
        if (!this.loader.destroyed && !this.loader.lastPage) {
            this.loader.tryShowNextPage();
        }
    }

    @Override // com.jd.lib.jshop.jshop.NextPageLoader2.PagingScrollListener
    public final void onScrollIdle() {
        NextPageLoader2.clearPending(this.loader);
        this.loader.pendingReset = false;
        if (!this.loader.destroyed) {
            // A footer change deferred during scrolling is applied now, notifying whichever
            // adapter the current mode uses.
            if (this.loader.footerPending) {
                NextPageLoader2.syncFooter(this.loader);
                if (this.loader.isSecondaryMode()) {
                    if (this.loader.secondAdapter != null) {
                        this.loader.secondAdapter.notifyDataSetChanged();
                    }
                } else if (this.loader.adapter != null) {
                    this.loader.adapter.notifyDataSetChanged();
                }
            }
            checkReachBottom();
        }
    }

    @Override // com.jd.lib.jshop.jshop.NextPageLoader2.PagingScrollListener
    public final void onScrollTouch() {
        if (this.loader.lastPage || this.loader.isWifi || this.loader.pageShown) {
            return;
        }
        NextPageLoader2.prepareNextPage(this.loader);
        this.loader.tryShowNextPage();
    }

    @Override // com.jd.lib.jshop.jshop.NextPageLoader2.PagingScrollListener
    public final void onScrollFling() {
        this.loader.pendingReset = true;
    }
}

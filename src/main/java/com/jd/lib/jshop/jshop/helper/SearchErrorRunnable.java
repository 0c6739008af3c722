/*
 * Handles a failed search request posted through the activity: it clears loading, marks the list
 * as having no more items, refreshes the adapter, notifies the caller's listener, and lowers a
 * page above 1 by one so that page can be requested again.
 */
package com.jd.lib.jshop.jshop.helper;

import com.weltetia.jdsdk.network.toolbox.HttpError;

final class SearchErrorRunnable implements Runnable {
    final SearchHttpListener wrapper;

    SearchErrorRunnable(SearchHttpListener paramSearchHttpListener, HttpError paramHttpError) {
        this.wrapper = paramSearchHttpListener;
        this.error = paramHttpError;
    }

    @Override
    public final void run() {
       this.wrapper.owner.loading = false;
       this.wrapper.owner.adapter.setNoMoreItems(true);
       this.wrapper.owner.adapter.notifyDataSetChanged();
        if (this.wrapper.listener != null) {
            this.wrapper.listener.onError(this.error);
        }
        if (this.wrapper.owner.page > 1) {
           this.wrapper.owner.page -= 1;
        }
    }

    final HttpError error;
}

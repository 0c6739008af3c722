/*
 * Drives paging for the search-word list. Reaching the bottom loads the next page unless the
 * controller is destroyed or already loading. A finished load clears the loading and pending flags
 * and refreshes data only if it changed.
 */
package com.jd.lib.jshop.jshop;

final class SearchWordLoadCallback extends SearchWordController.SearchWordCallback {

    /**
     * ListView 到底部，刷新
     */
    @Override
    public final void onRefresh() {
        if (!controller.destroyed && !controller.isLoading()) {
            controller.loadNextPage();
        }
    }

    @Override
    public final void markPending() {
        controller.pending = true;
    }

    /**
     * 刷新完成
     */
    @Override
    public final void onFinish() {
        controller.loading = false;
        controller.pending = false;
        if (!controller.destroyed) {
            if (controller.dataChanged) {
                controller.refreshData();
                if (controller.adapter != null) {
                    controller.adapter.notifyDataSetChanged();
                }
            }
            complete();
        }
    }


    final SearchWordController controller;

    SearchWordLoadCallback(SearchWordController controller) {
        // The base callback is an inner class of the controller, so it needs this qualified super
        // call.
        controller.super();
        this.controller = controller;
    }
}

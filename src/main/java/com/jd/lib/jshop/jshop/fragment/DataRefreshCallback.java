/*
 * On close, marks the page fragment as needing a refresh and then immediately reloads its shop
 * activities.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshopcore.jshop.utils.CloseCallback;

final class DataRefreshCallback implements CloseCallback {

    final DynamicItemAdapter adp;

    DataRefreshCallback(DynamicItemAdapter adp) {
        this.adp = adp;
    }

    @Override
    public final void onClose() {
        adp.loader.fragment.pendingRefresh = true;
        adp.loader.fragment.loadShopActivities();
    }
}

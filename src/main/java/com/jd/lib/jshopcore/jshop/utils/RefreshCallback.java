/*
 * No-argument refresh hook; BuyerShowRefreshListener implements it to redraw buyer-show items.
 */
package com.jd.lib.jshopcore.jshop.utils;

/**
 * 刷新的回调
 */
public interface RefreshCallback {
    void onRefresh();
}

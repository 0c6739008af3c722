/*
 * Single no-argument callback invoked to request a reload.
 */
package com.jd.lib.jshopcore.jshop.utils;

/**
 * 重新加载的回调
 */
public interface ReloadCallback {
    void onReload();
}

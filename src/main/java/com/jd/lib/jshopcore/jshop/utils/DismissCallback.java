package com.jd.lib.jshopcore.jshop.utils;

/**
 * 关闭的回调
 */
public interface DismissCallback {
    /**
     * 发生关闭
     */
    void onDismiss();
}

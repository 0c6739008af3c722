package com.jd.lib.jshopcore.jshop.utils;

/**
 * 关闭界面的回调
 */
public interface CloseCallback {
    /**
     * 界面关闭
     */
    void onClose();
}

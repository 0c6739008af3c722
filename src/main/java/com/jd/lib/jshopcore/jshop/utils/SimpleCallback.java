package com.jd.lib.jshopcore.jshop.utils;

/**
 * 简单回调类
 */
public interface SimpleCallback {
    /**
     * 动作发生
     */
    void onAction();
}

package com.jd.lib.jshopcore.jshop.utils;

/**
 * 选择状态改变的回调
 */
public interface SelectionCallback {
    /**
     * 选择发生改变
     */
    void onChanged(int position, boolean isSelected);
}

/*
 * Posted by ProductListCallback after a load error; only when the owner's pageNum is zero or less
 * are the list hidden and the error view shown in the error container.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

/**
 * 首页加载失败时显示错误视图
 */
final class ErrorStateRunnable implements Runnable {

    final ProductListCallback owner;

    ErrorStateRunnable(ProductListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.pageNum.intValue() <= 0) {
            owner.fragment.listView.setVisibility(View.GONE);
            owner.fragment.errorContainer.setVisibility(View.VISIBLE);
            owner.fragment.showErrorView();
        }
    }
}

/*
 * The tapped view is disabled before anything else, so it ignores further taps until re-enabled;
 * with no listLoader nothing reloads and the view stays disabled.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

/**
 * 点击后禁用该视图，并让列表加载器重新加载第一页。
 */
final class RetryClickListener2 implements View.OnClickListener {

    final JShopNewFragment fragment;

    RetryClickListener2(JShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        view.setEnabled(false);
        if (fragment.listLoader != null) {
            fragment.listLoader.showPageOne();
        }
    }
}

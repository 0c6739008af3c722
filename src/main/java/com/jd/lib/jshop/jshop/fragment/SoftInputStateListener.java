/*
 * Tracks the soft keyboard in the fragment's keyboardShown flag, which the title back button reads
 * to choose between hiding the keyboard and leaving. Logging happens only when debug logging is
 * on.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.corelib.utils.Log;

/**
 * jshop软键盘显示/隐藏监听器
 */
final class SoftInputStateListener implements OnInputSoftListener{
    final JshopProductListFrament fragment;

    SoftInputStateListener(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public void onShow() {
        fragment.keyboardShown = true;
        if (Log.D) {
            Log.d("JshopProductListFrament", " system input method is show ");
        }
    }

    @Override
    public void onHide() {
        fragment.keyboardShown = false;
        if (Log.D) {
            Log.d("JshopProductListFrament", " system input method is hide ");
        }

    }
}

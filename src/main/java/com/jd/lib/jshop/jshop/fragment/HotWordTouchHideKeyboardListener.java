/*
 * Touch listener that hides the soft keyboard on any touch of its view and then lets the touch
 * carry on.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HotWordTouchHideKeyboardListener implements View.OnTouchListener {
    final JshopHotWordFragment fragment;

    HotWordTouchHideKeyboardListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 隐藏软键盘
        Activity hostActivity = fragment.getActivity();
        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The touched view's window token identifies which window's keyboard to hide; flag 0 means
        // no extra hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Returning false lets the view still receive the touch.
        return false;
    }
}

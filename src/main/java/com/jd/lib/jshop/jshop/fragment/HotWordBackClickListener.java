/*
 * Handles the back control on the hot-word screen: it hides the soft keyboard from the activity
 * window, then hands control to the activity's title-back handling.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jd.lib.jshopcore.mall.utils.MyActivity;

/**
 * 热词界面：返回键事件
 */
final class HotWordBackClickListener implements View.OnClickListener {
    final JshopHotWordFragment fragment;

    HotWordBackClickListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The decor view's window token is used to hide the keyboard. The cast below requires the
        // host activity to be a MyActivity, or it throws ClassCastException.
        imm.hideSoftInputFromWindow(fragment.getActivity().getWindow().getDecorView().getWindowToken(), 0);
        ((MyActivity) fragment.getActivity()).onTitleBack();
    }
}

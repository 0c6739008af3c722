/*
 * Makes the title back button close the soft keyboard first. While keyboardShown is set, it hides
 * the input method, and also calls the fragment's hideKeyboard if keyboardVisible is set. Only
 * when no keyboard is shown does it ask the host activity to go back.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class TitleBackClickListener implements View.OnClickListener {
    final JshopProductListFrament fragment;

    TitleBackClickListener(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.keyboardShown) {
            InputMethodManager imm = (InputMethodManager) (fragment.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(fragment.hostActivity.getWindow().getDecorView().getWindowToken(), 0);
            if (fragment.keyboardVisible) {
                fragment.hideKeyboard();
            }
        } else {
            fragment.hostActivity.onTitleBack();
        }
    }
}

/*
 * Clear button of the hot-word search box: it empties the input and hides the button itself.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class HotWordClearTextClickListener implements View.OnClickListener {
    final JshopHotWordFragment fragment;

    HotWordClearTextClickListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.views.searchInput.setText("");
        fragment.views.cleanButton.setVisibility(View.GONE);
    }
}

/*
 * Takes the product list's search bar out of edit mode: it shows the current keyword, hides the
 * keyboard, clear button and floating search layout, and shows the recommend layout and result
 * controls again.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;

final class ProductListResetSearchRunnable implements Runnable {
    final JshopProductListFrament fragment;

    ProductListResetSearchRunnable(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Clearing focus and moving it to the filter button takes the edit out of edit mode before
        // the keyboard is dismissed.
        fragment.searchEdit.clearFocus();
        fragment.showSearchText(fragment.keyWord);
        fragment.searchCleanButton.setVisibility(View.GONE);
        fragment.searchRecommendLayout.setVisibility(View.VISIBLE);
        fragment.searchFloatLayout.setVisibility(View.GONE);
        fragment.filterButton.requestFocus();
        fragment.clearKeyboardVisible();
        fragment.searchEdit.setCursorVisible(false);
        fragment.filterButton.setText(R.string.product_filter);
        fragment.filterButton.setVisibility(View.GONE);
        fragment.searchResultControl.setVisibility(View.VISIBLE);
    }
}

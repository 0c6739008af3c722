/*
 * Retry handler for the product list's error layout: it hides the error and asks the fragment to
 * request products again with its current parameters.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class EmptyViewRetryClickListener implements View.OnClickListener {
    final EmptyViewRunnable owner;

    EmptyViewRetryClickListener(EmptyViewRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // When JumpHelper reports that clicks are not allowed, the tap is ignored and nothing
        // changes.
        if (!JumpHelper.getInstance().isCanClick()) {
            return;
        }
        owner.fragment.errorLayout.setVisibility(View.GONE);
        // Reuses the fragment's default search type and current requestParams, so the retry
        // repeats the request that was shown last.
        owner.fragment.requestProducts(owner.fragment.defaultSearchType,
                owner.fragment.requestParams);
        // Only the "jshop" source re-enables the four sort layouts; other sources leave them as
        // they are.
        if ("jshop".equals(owner.fragment.sourceTag)) {
            owner.fragment.sortPriceLayout.setClickable(true);
            owner.fragment.sortSaleLayout.setClickable(true);
            owner.fragment.sortTimeLayout.setClickable(true);
            owner.fragment.sortCommentLayout.setClickable(true);
        }
    }
}

/*
 * Retry handler for the promotion fragment's error page: it disables the tapped view, shows the
 * list, hides the error view and requests the page again.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ReactPromotionClickListener implements View.OnClickListener {
    final JDReactBigPromotionFragment fragment;

    ReactPromotionClickListener(JDReactBigPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view stays disabled here, so further taps do nothing until other code enables it
        // again.
        v.setEnabled(false);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.errorScrollView.setVisibility(View.GONE);
        fragment.requestPromotionPage();
    }
}

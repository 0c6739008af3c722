/*
 * Click handler for the list footer: it disables the tapped footer, then asks the activity's
 * presenter to load the next page.
 */
package com.jd.lib.jshop.mvp;

import android.view.View;

import com.jd.lib.jshop.mvp.presenter.ProductPresenter;

final class LoadMoreClickListener implements View.OnClickListener {
    final JShopRecommendProductActivity activity;

    LoadMoreClickListener(JShopRecommendProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View footerView) {
        // Disabling the footer first blocks further taps on it for as long as it stays disabled.
        footerView.setEnabled(false);
        ((ProductPresenter)activity.getPresenter()).loadMore();
    }
}

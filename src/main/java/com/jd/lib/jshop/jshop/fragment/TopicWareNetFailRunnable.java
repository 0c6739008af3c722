/*
 * Posted task that replaces the product grid with a network-failure page in the scroll view, or
 * restores the grid. It shares the lazily created ErrorViewHelper with the empty-state runnable.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

final class TopicWareNetFailRunnable implements Runnable {
    final JShopTopicWareFragment fragment;
    final boolean showError;

    TopicWareNetFailRunnable(JShopTopicWareFragment fragment, boolean showError) {
        this.fragment = fragment;
        this.showError = showError;
    }

    @Override
    public final void run() {
        if (showError) {
            // Unlike the empty-state case, the to-top view is not hidden here.
            fragment.gridView.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.VISIBLE);

            if (fragment.scrollHelper == null) {
                fragment.scrollHelper = new ErrorViewHelper(fragment.activity, fragment.scrollView);
            }
            // Unlike the empty page, this page receives fragment.clickListener, so taps on it
            // reach that listener.
            fragment.contentView = fragment.scrollHelper.showEmptyView(fragment.clickListener);
            fragment.scrollHelper.setTexts(fragment.getString(R.string.jshop_net_fail),
                    fragment.getString(R.string.jshop_net_check), "");
            fragment.scrollHelper.setIconResource(com.weltetia.common.R.drawable.y_03);
            fragment.contentView.setVisibility(View.VISIBLE);

            // The 20dp header offset is applied only when the host is JShopBaseMainActivity.
            if (fragment.getActivity() != null && fragment.getActivity() instanceof JShopBaseMainActivity) {
                fragment.scrollView.setHeaderOffset(DPIUtil.dip2px(20.0F));
            }
        } else {
            // Passing false shows the grid and hides the failure page.
            fragment.gridView.setVisibility(View.VISIBLE);
            fragment.scrollView.setVisibility(View.GONE);
        }
    }
}

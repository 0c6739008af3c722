/*
 * Posted task that switches the topic-ware screen between the product grid and an empty-state page
 * inside the scroll view. The ErrorViewHelper is created lazily and kept on the fragment, where
 * TopicWareNetFailRunnable reuses it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

final class TopicWareEmptyRunnable implements Runnable {
    final JShopTopicWareFragment fragment;
    final boolean showEmpty;

    TopicWareEmptyRunnable(JShopTopicWareFragment fragment, boolean showEmpty) {
        this.fragment = fragment;
        this.showEmpty = showEmpty;
    }

    @Override
    public final void run() {
        if (showEmpty) {
            // The to-top view is hidden here as well, and the else branch does not show it again.
            fragment.gridView.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.VISIBLE);
            if (fragment.toTopView != null) {
                fragment.toTopView.setVisibility(View.GONE);
            }
            if (fragment.scrollHelper == null) {
                fragment.scrollHelper = new ErrorViewHelper(fragment.activity, fragment.scrollView);
            }
            // Passing a null listener gives the empty page no tap action, unlike the
            // network-failure page.
            fragment.contentView = fragment.scrollHelper.showEmptyView(null);
            // Without extraParam, the default no-content texts are shown; with it, the title is
            // hidden and extraParam becomes the second text.
            if (TextUtils.isEmpty(fragment.extraParam)) {
                fragment.scrollHelper.setTexts(fragment.getString(R.string.jshop_no_content),
                        fragment.getString(R.string.jshop_go_other_page), "");
            } else {
                fragment.scrollHelper.title.setVisibility(View.GONE);
                fragment.scrollHelper.setTexts("", fragment.extraParam, "");
            }
            fragment.contentView.setVisibility(View.VISIBLE);

            // The 20dp header offset is applied only inside JShopBaseMainActivity; other hosts
            // keep the scroll view's existing offset.
            if (fragment.getActivity() != null && fragment.getActivity() instanceof JShopBaseMainActivity) {
                fragment.scrollView.setHeaderOffset(DPIUtil.dip2px(20.0F));
            }
        } else {
            // Passing false shows the grid again and hides the scroll view.
            fragment.gridView.setVisibility(View.VISIBLE);
            fragment.scrollView.setVisibility(View.GONE);
        }
    }
}

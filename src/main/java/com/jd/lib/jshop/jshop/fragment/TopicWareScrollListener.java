/*
 * Scroll listener for the topic grid. When the host is JShopBaseMainActivity, it records in the
 * shared ShopConfig whether the list is scrolled to the top.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.widget.AbsListView;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.ListScrollHelper;

final class TopicWareScrollListener implements AbsListView.OnScrollListener {
    final JShopTopicWareFragment fragment;

    TopicWareScrollListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int y = ListScrollHelper.getScrollY(view);
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            // listAtTop is true only at a scroll offset of 0; an offset of 1px already sets it to
            // false.
            ShopConfig.getInstance().listAtTop = y == 0;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

/*
 * Follows the feed list's scrolling in the big promotion fragment and relays it to the host
 * activity, the suspended template view and the go-to-top button. onScroll caches the latest
 * positions, which onScrollStateChanged hands to the suspended view when scrolling goes idle.
 * onScroll also compares the first item index with the previous callback's to tell the activity
 * whether scrolling is idle. While shopConfig.scrollLocked is set, neither callback forwards
 * anything, but onScroll still records the positions.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.corelib.utils.Log;

final class FeedScrollListener implements AbsListView.OnScrollListener {
    final JDReactBigPromotionFragment fragment;
    /**
     * Last scroll state seen while unlocked; it starts at 0, the idle value, and onScroll reads it
     * to decide whether to re-report idle.
     */
    private int scrollState;
    /**
     * First item index from the previous unlocked onScroll, or -1 before the first one.
     */
    private int lastFirstVisible;
    /**
     * The latest onScroll arguments, kept so that the idle callback can pass them to the suspended
     * view.
     */
    private int firstVisible;
    private int visibleCount;
    private int totalCount;

    FeedScrollListener(JDReactBigPromotionFragment fragment) {
        this.fragment = fragment;
        lastFirstVisible = -1;
        scrollState = 0;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // While locked, the new state is not even stored, so scrollState keeps the last value seen
        // while unlocked.
        if (!fragment.shopConfig.scrollLocked) {
            this.scrollState = scrollState;
            // Idle shows the bottom tab again and lets the suspended view settle on the last
            // reported positions.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (fragment.getBaseActivity() instanceof JShopBaseMainActivity) {
                    JShopBaseMainActivity activity = (JShopBaseMainActivity) fragment.getBaseActivity();
                    activity.setScrollIdle(true);
                }

                if (fragment.suspendTemplateView != null) {
                    fragment.suspendTemplateView.onScrollIdle(
                            fragment.listView, firstVisible, visibleCount, totalCount);
                }
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.d("JDReactBigPromotionFragment", String.format("onScroll firstVisible=%d, visibleCount=%d", firstVisibleItem, visibleItemCount));
        // These are recorded before the lock check, so an idle event right after unlocking still
        // sees current positions.
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;
        totalCount = totalItemCount;

        if (fragment.shopConfig.scrollLocked) {
            return;
        }

        // This index, not firstVisibleItem, drives top detection, idle reporting and
        // onListScrolled; firstVisibleItem only controls the go-to-top button.
        int firstItemIndex = PriceUtils.getFirstItemIndex(view);

        if (fragment.suspendTemplateView != null) {
            fragment.suspendTemplateView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (fragment.getBaseActivity() instanceof JShopBaseMainActivity) {
            // listAtTop lives on the shared ShopConfig singleton, so other readers see whether
            // this list sits at index 0.
            ShopConfig.getInstance().listAtTop = firstItemIndex == 0;
        }

        // An unchanged index re-reports idle only if the last stored state was idle.
        if (firstItemIndex == lastFirstVisible) {
            if (fragment.getBaseActivity() instanceof JShopBaseMainActivity
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                JShopBaseMainActivity activity = (JShopBaseMainActivity) fragment.getBaseActivity();
                activity.setScrollIdle(true);
            }
        } else {
            // A changed index reports scrolling, except on the very first callback at index 0
            // (previous -1, new 0), which leaves the idle flag untouched.
            if (lastFirstVisible != -1 || firstItemIndex != 0) {
                if (fragment.getBaseActivity() instanceof JShopBaseMainActivity) {
                    JShopBaseMainActivity activity = (JShopBaseMainActivity) fragment.getBaseActivity();
                    activity.setScrollIdle(false);
                }
            }
        }
        if (fragment.getBaseActivity() instanceof JShopBaseMainActivity) {
            JShopBaseMainActivity activity = (JShopBaseMainActivity) fragment.getBaseActivity();
            // The activity receives both the new and the previous index, so this call must come
            // before lastFirstVisible is overwritten below.
            activity.onListScrolled(firstItemIndex, lastFirstVisible);
        }

        lastFirstVisible = firstItemIndex;


        // Example: a first visible item of 6 shows the go-to-top layout, while 5 or less hides it.
        if (firstVisible > 5) {
            fragment.gotoTopLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.gotoTopLayout.setVisibility(View.GONE);
        }
    }
}

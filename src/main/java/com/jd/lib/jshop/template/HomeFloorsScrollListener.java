/*
 * Turns floor-list scroll events into page behaviour. It loads the next page near the end of the
 * list, tells the host activity whether scrolling is idle and where the list is, and shows or
 * hides the go-to-top control and the all-products sort header. onScroll stores the latest visible
 * range, and onScrollStateChanged reads it. Both callbacks do nothing further while
 * shopConfig.scrollLocked is set.
 */
package com.jd.lib.jshop.template;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.ListScrollHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

final class HomeFloorsScrollListener implements AbsListView.OnScrollListener {

    /**
     * The last scroll state seen. onScroll uses it to report idle only when the list has both
     * stopped moving and left the touch or fling state.
     */
    private int scrollState;
    /**
     * Holds -1 until the first onScroll reading of the list's pixel offset.
     */
    private int lastScrollPosition;
    private int firstVisible;
    private int visibleCount;
    private int totalCount;
    final JShopHomeFloorsFragment fragment;

    HomeFloorsScrollListener(JShopHomeFloorsFragment fragment) {
        this.fragment = fragment;
        this.lastScrollPosition = -1;
        this.scrollState = 0;
    }

    @Override
    public final void onScrollStateChanged(AbsListView parent, int state) {
        // While the list is locked, the state is not recorded either, so onScroll keeps the state
        // from before the lock.
        if (fragment.shopConfig.scrollLocked) {
            return;
        }
        this.scrollState = state;
        if (fragment.floorLoader != null) {
            switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 停止滚动的时候，尝试去展示下一页
                if (Log.D)
                    Log.d("JShopHomeFloorsFragment", "onScrollIdle first=" + firstVisible + " visible=" + visibleCount + " total=" + totalCount);
                fragment.suspendView.onScrollIdle(fragment.listView, firstVisible, visibleCount, totalCount);
                // Near-end check: with first 10, visible 5 and total 16, 15 >= 15, so the next
                // page is requested.
                if (this.firstVisible + this.visibleCount >= this.totalCount - 1) {
                    fragment.floorLoader.tryShowNextPage();
                }
                //重新使能曝光
                fragment.setExposureEnabled(true);
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (Log.D)
                    Log.d("JShopHomeFloorsFragment", "onScrollStart first=" + firstVisible + " visible=" + visibleCount + " total=" + totalCount);
                if (this.firstVisible + this.visibleCount >= this.totalCount - 1) {
                    fragment.floorLoader.tryShowNextPage();
                }
                break;
            }
        }

        // State 0 is SCROLL_STATE_IDLE. This report runs even when floorLoader is null.
        if (state == 0 && fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
        }
    }

    @Override
    public final void onScroll(AbsListView floorsListView, int first, int visible, int total) {
        Log.d("JShopHomeFloorsFragment", String.format("onScroll firstVisible=%d, visibleCount=%d", first, visible));
        // The range is stored before the lock check, so the state callback always sees the latest
        // values.
        this.firstVisible = first;
        this.visibleCount = visible;
        this.totalCount = total;
        if (fragment.shopConfig.scrollLocked) {
            return;
        }
        if (fragment.floorLoader == null) {
            Log.d("JShopHomeFloorsFragment", "mNextPageLoader == null");
            return;
        }

        int newPosition = ListScrollHelper.getScrollY(floorsListView);
        if (fragment.suspendView != null) {
            fragment.suspendView.onScroll(floorsListView, first, visible, total);
        }
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            // The top flag is set only in a JShopBaseMainActivity host.
            ShopConfig.getInstance().listAtTop = (newPosition == 0);
        }

        // An unchanged offset while the list is idle counts as idle. Any movement clears idle,
        // except that the first reading at offset 0 (last -1) counts as no movement and reports
        // nothing.
        if (newPosition == lastScrollPosition) {
            if (fragment.getActivity() instanceof JShopBaseMainActivity && scrollState == 0) {
                ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
            }
        } else if (lastScrollPosition != -1 || newPosition != 0) {
            if (fragment.getActivity() instanceof JShopBaseMainActivity) {
                ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(false);
            }
        }
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity()).onListScrolled(newPosition, lastScrollPosition);
        }
        lastScrollPosition = newPosition;

        // The go-to-top control shows once the first visible row index passes 5.
        if (this.firstVisible > 5) {
            fragment.gotoTopLayout.setVisibility(View.VISIBLE);
            int standardBottom = DPIUtil.dip2px(40 - 0);
            RelativeLayout.LayoutParams mBack2TopLayoutParams = (RelativeLayout.LayoutParams) fragment.gotoTopLayout.getLayoutParams();
            // With a bottom bar configured, a margin below 40dp is raised by 40dp. For example,
            // 10px at density 3 becomes 130px. A margin at or above 40dp is left alone, so
            // repeated scrolls do not grow it.
            if (!TextUtils.isEmpty(fragment.shopConfig.bottomBarUrl) && !TextUtils.isEmpty(fragment.shopConfig.bottomBarText)) {
                if (mBack2TopLayoutParams.bottomMargin < standardBottom) {
                    mBack2TopLayoutParams.bottomMargin = standardBottom + mBack2TopLayoutParams.bottomMargin;
                }
            }
        } else {
            fragment.gotoTopLayout.setVisibility(View.INVISIBLE);
        }

        // The first rows are header views and then floorCount floors. For example, with 1 header
        // and 8 floors, row 9 onward shows the sort header with the current sort highlighted.
        if (this.firstVisible >= fragment.floorCount + fragment.listView.getHeaderViewsCount()) {
            Log.d("JShopHomeFloorsFragment", "head view siable  = " + this.firstVisible);
            fragment.selectSortButton(fragment.sortType);
            fragment.allProductTitle.setVisibility(View.VISIBLE);
        } else {
            fragment.allProductTitle.setVisibility(View.GONE);
            Log.d("JShopHomeFloorsFragment", "head view gone  = " + this.firstVisible);
        }
    }

}

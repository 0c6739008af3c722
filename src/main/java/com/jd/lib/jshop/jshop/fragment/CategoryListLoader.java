/*
 * Drives a paged product list for the activity fragment. The parent loader fetches pages,
 * parseResponse turns each response's result object into WareInfo2 items, and the overridden hooks
 * send UI changes back to the fragment as posted runnables. A page with items, or any response
 * while pageNum is above zero, shows the list. An empty response at pageNum 0 or below stores the
 * server's defaultText and takes the empty/retry path. onListScroll and onListScrollState share
 * scrollState and previousFirstVisible to tell the host activity when scrolling is idle, whether
 * the list is at the top, and when to show the tab copy.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.ShopPromotionNextPageLoader;
import com.jd.lib.jshop.jshop.helper.ShopUtils;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.tab.TabInfo;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

final class CategoryListLoader extends ShopPromotionNextPageLoader {
    /**
     * First visible position from the most recent onListScroll call.
     */
    int firstVisibleItem;
    final JShopActivityFragment fragment;
    /**
     * Set by ScrollToHeaderRunnable after the jump to the header, so onDataUpdated schedules that
     * jump at most once.
     */
    boolean autoScrolled = false;
    /**
     * Latest state reported to onListScrollState; it starts at 0, the idle state.
     */
    private int scrollState = 0;
    /**
     * Scroll offset recorded by the previous onListScroll call; -1 until the first call.
     */
    private int previousFirstVisible = -1;
    private int pageIndex = 0;
    /**
     * Item total from the last parsed result; a zero total skips the footer title update.
     */
    private int totalSize;
    /**
     * productList offset at the previous scroll event, used to forward only movement where the
     * offset grew or stayed the same.
     */
    int lastPosition = 0;
    /**
     * Text from result.defaultText of an empty response, later shown by ShowErrorRunnable and
     * RetryLoadRunnable.
     */
    String defaultText;

    CategoryListLoader(JShopActivityFragment jShopActivityFragment, IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView adapterView, View view, String functionId, JSONObject params) {
        super(iMyActivity, httpGroup, adapterView, view, functionId, params);
        // Every hook below reads the fragment's views and config through this reference.
        this.fragment = jShopActivityFragment;
    }

    @Override
    protected MySimpleAdapter createAdapter(ArrayList<?> arrayList) {
        // Rows are built by the fragment's own adapter factory.
        return this.fragment.createAdapter(arrayList);
    }

    @Override
    protected void onDataUpdated() {
        // Ends the load-more indicator on every update, before deciding whether to jump.
        this.fragment.productList.stopLoadMore();
        TabInfo tabInfo = this.fragment.shopConfig.shopHomeExtendInfo == null ? null : this.fragment.shopConfig.shopHomeExtendInfo.tabInfo;
        // The jump needs an activity tab info whose promotionTitleId is non-empty, or a tab of
        // type "promotionFloorInfo", and it fires only while autoScrolled is false. It runs 300 ms
        // after posting.
        if (!this.autoScrolled && tabInfo != null && tabInfo.activityTabInfo != null && (!TextUtils.isEmpty(tabInfo.activityTabInfo.promotionTitleId) || "promotionFloorInfo".equals(tabInfo.type))) {
            this.fragment.post(new ScrollToHeaderRunnable(this), 300);
        }
    }

    @Override
    protected void onListScroll(AbsListView absListView, int i) {
        this.firstVisibleItem = i;
        // The same offset feeds the idle check, the listAtTop flag and the value stored for the
        // next call.
        int scrollOffset = PriceUtils.getScrollOffset(absListView);
        // An unchanged offset means no movement, and it counts as idle only in the idle scroll
        // state. A change counts as busy, except a first call that lands at offset 0.
        if (scrollOffset == this.previousFirstVisible) {
            if ((this.fragment.getActivity() instanceof JShopBaseMainActivity) && this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                ((JShopBaseMainActivity) this.fragment.getActivity()).setScrollIdle(true);
            }
        } else if ((this.previousFirstVisible != -1 || scrollOffset != 0) && (this.fragment.getActivity() instanceof JShopBaseMainActivity)) {
            ((JShopBaseMainActivity) this.fragment.getActivity()).setScrollIdle(false);
        }
        if (this.fragment.getActivity() instanceof JShopBaseMainActivity) {
            // listAtTop is true only at offset exactly 0, and it is written only under
            // JShopBaseMainActivity.
            ShopConfig.getInstance().listAtTop = scrollOffset - 0 == 0;
        }
        if (this.fragment.getActivity() instanceof JShopBaseMainActivity) {
            int listScrollY = PriceUtils.getScrollOffset(this.fragment.productList);
            // Forwards only when productList's offset did not shrink: 120 after 80 forwards, 60
            // after 120 does not. lastPosition is updated in both cases.
            if (listScrollY - this.lastPosition >= 0) {
                ((JShopBaseMainActivity) this.fragment.getActivity()).onListScrolled(scrollOffset, this.previousFirstVisible);
            }
            this.lastPosition = listScrollY;
        }
        // Stored after the activity calls, so onListScrolled gets the previous offset as its
        // second argument.
        this.previousFirstVisible = scrollOffset;
        this.fragment.updateGotoTop(i);
        if (this.fragment.tabLayout != null) {
            Log.d("JShopActivityFragment", "firstVisibleItem = " + i);
            // Shows the tab copy once the first visible item is at most one row before the end of
            // the headers. With 3 headers, i=2 gives -1 and shows it, while i=1 gives -2 and hides
            // it.
            if (i - this.fragment.productList.getHeaderViewsCount() >= -1) {
                this.fragment.tabLayoutCopyContainer.setVisibility(View.VISIBLE);
            } else {
                this.fragment.tabLayoutCopyContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onListScrollState(AbsListView absListView, int scrollState) {
        super.onListScrollState(absListView, scrollState);
        // Stored for onListScroll, which reports idle only in the idle state.
        this.scrollState = scrollState;
        // Reaching idle reports idle at once, without waiting for another onListScroll call.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (this.fragment.getActivity() instanceof JShopBaseMainActivity)) {
            ((JShopBaseMainActivity) this.fragment.getActivity()).setScrollIdle(true);
        }
    }

    @Override
    protected void onLoadError() {
        Log.d("JShopActivityFragment", "  showError  ===   ");
        // The error view appears only at pageNum 0 or below; failures on later pages leave the
        // list as it is.
        if (this.pageNum.intValue() <= 0) {
            this.fragment.post(new ShowErrorRunnable(this));
        }
    }

    @Override
    protected void onLoadStateChanged(boolean showEmpty) {
        // Takes the retry path only when showEmpty is true and pageIndex is 1 or less.
        if (showEmpty && this.pageIndex <= 1) {
            this.fragment.post(new RetryLoadRunnable(this));
        }
    }

    @Override
    protected ArrayList<WareInfo2> parseList(HttpResponse httpResponse) {
        ArrayList<WareInfo2> arrayList = new ArrayList<>();
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            return arrayList;
        }
        JDJSONObject optJSONObject = httpResponse.getFastJsonObject().optJSONObject("result");
        if (optJSONObject == null) {
            return arrayList;
        }
        arrayList = WareInfo2.fromJsonArray(ShopUtils.convertWareList(optJSONObject.optJSONArray("skuList")));
        // A missing hasNext reads as false, which makes needRefresh true.
        this.fragment.needRefresh = !optJSONObject.optBoolean("hasNext");
        this.totalSize = optJSONObject.optInt("totalSize");
        // The footer update is posted only for a nonzero total and an existing productList.
        if (!(this.totalSize == 0 || this.fragment.productList == null)) {
            this.fragment.myActivity.post(new CategoryTitleRunnable(this));
        }
        Log.d("JShopActivityFragment", "  list  size  ==  " + arrayList.size());
        return arrayList;
    }

    @Override
    protected ArrayList<?> parseResponse(HttpResponse httpResponse) {
        ArrayList<WareInfo2> arrayList = new ArrayList<>();
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            return arrayList;
        }
        JDJSONObject optJSONObject = httpResponse.getFastJsonObject().optJSONObject("result");
        if (optJSONObject != null) {
            // parseList reads result again on its own; this check only skips the call when result
            // is absent.
            arrayList = parseList(httpResponse);
        }
        // An empty page at pageNum 0 goes to the else branch, while an empty page at pageNum 2
        // still shows the list.
        if (arrayList.size() > 0 || this.pageNum.intValue() > 0) {
            this.fragment.post(new ShowListRunnable(this));
        } else {
            // When result is absent, defaultText becomes null before the empty-state hook runs.
            this.defaultText = optJSONObject != null ? optJSONObject.getString("defaultText") : null;
            onLoadStateChanged(true);
        }
        return arrayList;
    }
}

/*
 * Pages through the promotion banner list. The NextPageLoader base sends the requests, toList
 * turns each response into BigPromotionItem rows, and createAdapter builds the BigProAdapter that
 * shows them. Scroll callbacks toggle the fragment's back-to-top button. When the host is
 * JShopBaseMainActivity, they also tell it whether scrolling is idle, whether the list is at the
 * top, and the old and new offsets. An empty first page and request errors are posted through the
 * fragment as EmptyResultTask and ShowErrorTask, and both read pageIndex.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.Entity.BigPromotionItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.ListScrollHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

final class BigProPageLoader extends NextPageLoader {
    final JShopBigProFragment fragment;

    BigProPageLoader(JShopBigProFragment fragment, IMyActivity activity, AdapterView view, View footerView, String functionId, JSONObject jsonParams) {
        super(activity, view, footerView, functionId, jsonParams);
        this.fragment = fragment;
    }

    /**
     * Latest state from onScrollStateChanged. onScroll uses it so that an unchanged offset counts
     * as idle only while the list is not being dragged or flung.
     */
    private int scrollState = 0;

    /**
     * Page index from the last parsed response, default 1. A value of 1 or less means the first
     * page, the only one for which the empty and error views replace the list.
     */
    int pageIndex = 1;// 用于判断是否是加载最后一页

    @Override
    protected final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        this.scrollState = scrollState;
        // The float view comes back whenever scrolling stops.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (fragment.getActivity() instanceof JShopBaseMainActivity) {
                ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
            }
        }
    }

    /**
     * Offset seen by the previous onScroll call. It stays -1 until the first call, which keeps a
     * first call at offset 0 from marking the list as scrolling.
     */
    private int lastFirstItem = -1;

    @Override
    protected final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The back-to-top button shows once the first visible position is past 12, that is, from
        // position 13 on. It turns invisible again below that.
        if (firstVisibleItem > 12) {
            fragment.toTopButton.setVisibility(View.VISIBLE);
        } else {
            fragment.toTopButton.setVisibility(View.INVISIBLE);
        }
        // From here on firstVisibleItem holds the value from ListScrollHelper.getScrollY instead
        // of an item position, and the comparisons below use that value.
        firstVisibleItem = ListScrollHelper.getScrollY(view);
        if (firstVisibleItem == lastFirstItem) {//上下滚动列表
            if (fragment.getActivity() instanceof JShopBaseMainActivity && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
            }
        } else {//滚动条发生移动
            // Movement reports "not idle" in every case except a first call at offset 0
            // (lastFirstItem -1, offset 0).
            if (lastFirstItem != -1 || firstVisibleItem != 0) {
                if (fragment.getActivity() instanceof JShopBaseMainActivity) {
                    ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(false);
                }
            }
        }
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            // The shared listAtTop flag is true only while the offset is exactly 0.
            ShopConfig.getInstance().listAtTop = firstVisibleItem == 0;
        }
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity()).onListScrolled(firstVisibleItem, lastFirstItem);
        }
        // Kept so the next call can tell whether the offset changed.
        lastFirstItem = firstVisibleItem;
    }

    @Override
    protected final ArrayList<?> toList(HttpResponse response) {
        ArrayList<BigPromotionItem> list = new ArrayList<>();
        // A null response, missing JSON or a parse exception all lead to an empty list. pageIndex
        // keeps the last value it was given.
        if (response != null) {
            JDJSONObject json = response.getFastJsonObject();
            if (json != null) {
                try {
                    // pageIdx defaults to 1 when the response lacks it.
                    pageIndex = json.optInt("pageIdx", 1);
                    list = BigPromotionItem.parseList(json.optJSONArray("result"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty first page switches the fragment to its empty view. An empty later page, such
        // as pageIdx 3 with no results, just returns an empty list.
        if (pageIndex <= 1 && list.size() <= 0) {
            fragment.post(new EmptyResultTask(this));
        }
        return list;
    }

    @Override
    protected final void showError() {
        Log.d("JShopBigProFragment", "  showError  ===   ");
        // Posted through the fragment. ShowErrorTask only replaces the list when the failed load
        // is the first page.
        fragment.post(new ShowErrorTask(this));
    }

    /**
     * The empty body means a call to set a selection on this loader changes nothing.
     */
    @Override
    public final void setSelection(int position) {

    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity activity, AdapterView view, ArrayList<?> list) {
        // Uses the fragment's activity and the same row layout that BigProAdapter inflates itself.
        return new BigProAdapter(this, fragment.activity, list, R.layout.jshop_big_promotion_item, new String[]{}, new int[]{});
    }
}

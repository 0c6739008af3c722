/*
 * Applies a product-search response to the fragment. It copies tracking ids, filter options and
 * labels from the result object and derives the page count from the total count. It then refreshes
 * filter, paging and category state and posts follow-up tasks: hiding the tip layout, switching
 * the empty view and, for the first page, starting video playback. Fields set here, such as
 * mtestId, traceId and hasJdDeliverOption, feed the product-click analytics string.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 搜索结果解析
 */
final class SearchResultListener implements HttpGroup.OnAllListener {
    final JshopProductListFrament fragment;
    SearchResultListener(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public final void onStart() {}

    @Override
    public final void onProgress(int total, int progress) {}

    @Override
    public final void onError(HttpError error) {
        Log.d("JshopProductListFrament", "onError");
        // On error no follow-up tasks are posted; only the load-error view is shown.
        fragment.showLoadError();
    }

    @Override
    public final void onEnd(HttpResponse response) {
        JDJSONObject jsonData = response.getFastJsonObject();
        // With no JSON body or no result object, all parsing is skipped, but the follow-up tasks
        // below still run.
        if (jsonData != null && jsonData.optJSONObject("result") != null) {
            JDJSONObject searchResult = jsonData.optJSONObject("result");

            JDJSONObject searchMidPoint = searchResult.getJSONObject("searchMidPoint");
            //PvID
            if (searchMidPoint != null) {
                fragment.pvId = searchMidPoint.getString("pvid");
                fragment.mtestId = searchMidPoint.getString("mtest");
                fragment.traceId = searchMidPoint.getString("logid");
            }

            Integer totalCount = searchResult.optInt("totalCount");
            fragment.hasJdDeliverOption = searchResult.optBoolean("showJdDeliver");//判断有没有京东配送商品
            fragment.hasOnlySaleOption = searchResult.optBoolean("inStock");

            if (fragment.productPresenter != null) {
                fragment.productPresenter.setShowJdDeliver(fragment.hasJdDeliverOption);
            }

            Log.d("JshopProductListFrament", "showJdDeliver = " + fragment.hasJdDeliverOption);
            // Labels and the result statistic are taken only from page 1, so later pages do not
            // resend that event.
            if (searchResult.optInt("pageIdx") == 1) {
                fragment.jdDeliverLabelText = searchResult.optString("showJdDeliverText");
                fragment.onSaleLabel = searchResult.optString("inStockText");
                fragment.post(new AutoSearchStatTask(this));
            }

            fragment.isLonger = searchResult.optBoolean("isLonger", false);


            // Requires productPresenter to be non-null here.
            fragment.productPresenter.setLonger(fragment.isLonger);

            /**
             * 设置过滤默认值state
             */
            fragment.updateFilterButtons();

            if (totalCount != null && totalCount > 0) {
                // pageIndex holds the item total, not a page number; a zero total leaves the
                // previous value in place.
                fragment.pageIndex = totalCount;
            }
            //前置结果为0 时提示文字
            fragment.emptyTip = searchResult.optString("standbyText");
            // 处理新搜索相关

            if (TextUtils.equals("searchWare", fragment.defaultSearchType)) {

                // For the searchWare type the total is copied unconditionally, so a total of 0
                // does overwrite pageIndex.
                fragment.pageIndex = searchResult.optInt("totalCount");
            }

            // 总页数计算
            int tempTotalPages = fragment.pageIndex / 20;
            // Ceiling division by a page size of 20: 45 items gives 45/20 = 2, plus 1 for the
            // remainder 5, so 3 pages; 40 items gives exactly 2.
            if (fragment.pageIndex % 20 > 0) {
                tempTotalPages = tempTotalPages + 1;
            }
            fragment.totalPages = tempTotalPages;
            // A total of 0 yields 0 pages, so the pager is clamped to at least 1.
            if (fragment.totalPages <= 0) {
                fragment.totalPages = 1;
            }
            fragment.pageNumSwitch.setBottomValue(fragment.totalPages);
            JDJSONArray category = searchResult.optJSONArray("category");
            // A missing category array keeps the previously stored one.
            if (category != null) {
                fragment.cateJsonArray = category;
            }

            /**
             * 更新底部分页状态
             */
            fragment.updateSwitchIcon();

            /**
             * 更新类目状态
             */
            fragment.sendTestIdMta();
        }
        //隐藏提示布局
        if (fragment.errorLayout != null && fragment.errorLayout.getVisibility() == View.VISIBLE) {
            fragment.post(new HideSearchTipTask(this));
        }

        //根据有没有商品显示空结果
        fragment.post(new ShowEmptyTask(this));
        // 第一次搜索完成后延迟200ms再进行播放
        if (fragment.productPresenter != null) {
            // Page 0 or 1 counts as a first load; later pages schedule no playback start.
            if (fragment.productPresenter.page <= 1) {
                fragment.post(new DelayedLoadTask(this), 200);
            }
        }
    }
}

/*
 * Drives a paged product list in a RecyclerView: it owns the JshopProductListAdapter, sends search
 * requests, and holds the paging and loading state that the response runnables update.
 * requestProducts marks loading and attaches the token helper and a SearchHttpListener to the
 * request. When the response arrives, SearchEndRunnable appends products, updates lastPage and, on
 * the first response only, switches between list mode (100111, one column) and grid mode (100110,
 * two columns). The setters for filter, wide layout and tracking values store each value and push
 * it into the adapter.
 */
package com.jd.lib.jshop.jshop.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.adapter.JshopProductListAdapter;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.http.MultiRequestTokenHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 商品混合列表用到的方法
 * */
public final class SearchProductUtils {
    public MyActivity activity;
    public RecyclerView recyclerView;
    /**
     * 100111 means list mode with one column and 100110 grid mode with two; setViewMode applies
     * the value to the view.
     */
    public int viewMode = 100111;
    private int titleHeight; // 标题栏的高度
    private boolean jdDeliverFilterApplied;
    private boolean hasJdDeliverOption;
    /**
     * Package-visible so SearchEndRunnable can set it from the response's isLonger flag.
     */
    boolean isLonger;
    private String searchTitle;
    private String pageId;
    private TextView titleView;
    /**
     * Starts at 1; page 1 shows the loading effect and gets pinned items prepended, and a failed
     * request lowers a page above 1 by one.
     */
    public int page = 1;
    /**
     * Set from the negated hasNext of each accepted response and passed to adapter.setNoMoreItems.
     */
    public boolean lastPage = false;
    public JshopProductListAdapter adapter;
    public boolean initialized = false; //列表接口是否请求过
    public boolean loading = false; //判断是否正在加载数据
    public ArrayList<Product> products = new ArrayList<>();
    private ViewResultCallback cartResultCallback;
    private LinearLayout loadingView;
    /**
     * Binds a token to each request; SearchEndRunnable ignores responses it rejects, apart from
     * clearing loading.
     */
    MultiRequestTokenHelper tokenHelper = new MultiRequestTokenHelper();

    /**
     * The adapter is attached to the RecyclerView here, so the view must exist before
     * construction; the loading view is inflated and centered as well.
     */
    public SearchProductUtils(MyActivity paramMyActivity, JshopProductListFrament paramFragment, RecyclerView recyclerView, ViewResultCallback cartResultCallback, ShopEventMarker paramShopEventMarker) {
        this.adapter = null;
        this.activity = paramMyActivity;
        this.recyclerView = recyclerView;
        this.cartResultCallback = cartResultCallback;
        this.adapter = new JshopProductListAdapter(this.activity, paramFragment, paramShopEventMarker);
        this.adapter.setCartResultCallback(this.cartResultCallback);
        this.recyclerView.setAdapter(this.adapter);
        this.loadingView = ((LinearLayout) ImageUtil.inflate(this.activity, R.layout.loading, null));
        this.loadingView.setGravity(Gravity.CENTER);
    }

    /**
     * 京东配送筛选是否生效（条件栏或筛选弹窗），随加购和点击埋点上报
     */
    public final void setFilterApplied(boolean paramBoolean) {
        // The full refresh lets rows already shown pick up the new flag.
        this.jdDeliverFilterApplied = paramBoolean;
        if (this.adapter != null) {
            this.adapter.setJdDeliverFilterApplied(this.jdDeliverFilterApplied);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 结果是否提供京东配送筛选项，随加购和点击埋点上报
     */
    public final void setShowJdDeliver(boolean paramBoolean) {
        this.hasJdDeliverOption = paramBoolean;
        if (this.adapter != null) {
            this.adapter.setHasJdDeliverOption(this.hasJdDeliverOption);
        }
    }

    public final void setLonger(boolean paramBoolean) {
        this.isLonger = paramBoolean;
        if (this.adapter != null) {
            this.adapter.setWideLayout(this.isLonger);
        }
    }

    /**
     * 搜索标题和页面id，随加购埋点上报
     */
    public final void setTitleAndPageId(String searchTitle, String pageId) {
        this.searchTitle = searchTitle;
        this.pageId = pageId;
        if (this.adapter != null) {
            this.adapter.setSearchTitleAndPageId(this.searchTitle, this.pageId);
        }
    }

    /**
     * 重置混合列表，清除内容
     */
    public final void reset() {
        // The adapter, initialized and viewMode are left as they are; resetting titleHeight to 0
        // lets the next setTopLayout apply a header height again.
        this.page = 1;
        this.lastPage = false;
        this.titleHeight = 0;
        if (this.products != null) {
            this.products.clear();
        }
    }

    /**
     * 提供公共方法，方便读取数据
     *
     * @param paramString   method
     * @param paramJSONObject params
     * @param paramOnAllListener   listener
     */
    public final void requestProducts(String paramString, JSONObject paramJSONObject, HttpGroup.OnAllListener paramOnAllListener) {
        Log.d("zhx", "mSearchUtils.isLoading == " + this.loading);
        HttpSetting localHttpSetting = new HttpSetting();
        tokenHelper.bindToken(localHttpSetting);
        // This method does not check loading itself; the flag is set here and cleared by either
        // runnable, so callers must read it to avoid overlapping requests.
        loading = true;
        localHttpSetting.setHost(Configuration.getJshopHost());
        // 只有第一页显示加载效果
        if (this.page == 1) {
            localHttpSetting.setEffect(1);
        } else {
            localHttpSetting.setEffect(0);
        }
        localHttpSetting.setUseFastJsonParser(true);
        localHttpSetting.setFunctionId(paramString);
        localHttpSetting.setJsonParams(paramJSONObject);
        localHttpSetting.putJsonParam("sourceRpc", "shop_app_allware_list");
        localHttpSetting.setNotifyUser(false);
        // A new wrapper per request carries this owner and the caller's listener to the response
        // runnables.
        localHttpSetting.setListener(new SearchHttpListener(this, paramOnAllListener));
        try {
            if (activity != null) {
                activity.getHttpGroupaAsynPool().add(localHttpSetting);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置模式：
     * 1.列表模式(默认)：vm=100111
     * 2.格子模式：vm=100110
     */
    public final void setViewMode(int viewMode) {
        // Any value other than 100111 gives grid mode; e.g. 100110 sets layout type 0, two spans
        // and 10dp side padding. The layout manager must be a StaggeredGridLayoutManager, or the
        // cast throws.
        this.viewMode = viewMode;
        if (this.viewMode == 100111) {
            this.adapter.setLayoutType(1);
            StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
            layoutManager.setSpanCount(1);
            this.recyclerView.setPadding(0, 0, 0, 0);
            this.recyclerView.requestLayout();
        } else {
            this.adapter.setLayoutType(0);
            StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
            layoutManager.setSpanCount(2);
            this.recyclerView.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(10), 0);
            this.recyclerView.requestLayout();
        }
    }

    /**
     * viewType "1" gives grid mode 100110; a missing body, a missing result or any other viewType
     * gives list mode 100111. viewType is stored and sent to adapter.setFromPage only when result
     * exists, so otherwise the previous value stays.
     */
    public final int parseViewType(HttpResponse paramHttpResponse) {
        JDJSONObject jdjsonObject = paramHttpResponse.getFastJsonObject();
        if (jdjsonObject != null) {
            jdjsonObject = jdjsonObject.optJSONObject("result");
            if (jdjsonObject != null) {
                viewType = jdjsonObject.optString("viewType");
                if (this.adapter != null) {
                    this.adapter.setFromPage(viewType);
                }
                if ("1".equals(viewType)) {
                    return 100110;
                }
            }
        }
        return 100111;
    }

    /**
     * Last viewType string read from a response by parseViewType.
     */
    private String viewType;

    public final String getViewType() {
        return viewType;
    }

    public final boolean isGridMode() {
        return viewMode == 100110;
    }

    /**
     * True only with an adapter holding more than six items.
     */
    public final boolean hasManyItems() {
        return adapter != null && adapter.getItemCount() > 6;
    }

    /**
     * 给titlebar赋值
     */
    public final void setTopLayout(View paramView) {
        int i = 0;
        Log.d("JshopSearchProductUtils", "initListTitle() -->> ");
        if (paramView != null) {
            // Measuring with 0 specs asks the view for its natural height without constraints.
            paramView.measure(0, 0);
            i = paramView.getMeasuredHeight();
        }
        // The header is updated only for a nonzero height that differs from the stored one; e.g.
        // heights 120 then 120 update once, and a later 96 updates again.
        if ((i != 0) && (titleHeight != i)) {
            titleHeight = i;
            adapter.setHeaderHeight(titleHeight);
            titleView = new TextView(activity);
            titleView.setHeight(titleHeight);
            titleView.setVisibility(View.INVISIBLE);
        }
    }
}

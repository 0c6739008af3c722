/*
 * Drives the product list of JShopNewFragment through NextPageLoader2: each response is parsed
 * into products that are appended to fragment.products and re-paired into fragment.exposureItems,
 * and the loader gets one null placeholder per new pair for a ProductAdapter that reads the real
 * pairs from exposureItems. Scroll callbacks update the page indicator and footer hint, tell a
 * JShopBaseMainActivity host about scroll position and idleness, and record exposed products. The
 * scroll state that onListScrollStateChanged stores in fragment.exposureIndex decides, in
 * onListScrolled, whether exposures are collected and whether the host is told the list is idle.
 * Load errors and empty first pages are shown through posted runnables.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.NextPageLoader2;
import com.jd.lib.jshopcore.jshop.Entity.JShopNewProduct;
import com.jd.lib.jshopcore.jshop.Entity.ProductPair2;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.ListScrollHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 商品列表加载回调 - 处理分页加载、适配器创建、响应解析
 */
final class ProductListCallback extends NextPageLoader2 {

    /** 外部 Fragment 引用 */
    final JShopNewFragment fragment;

    /** 上次的滚动位置，用于判断是否滚动到顶部 / 处于静止位置 */
    private int lastFirstIndex = -1;

    /** 滚动监听器当前可见第一项的索引 */
    int firstVisible;

    ProductListCallback(
            JShopNewFragment fragment,
            IMyActivity activity,
            HttpGroup httpGroup,
            AdapterView adapterView,
            View footerView,
            String functionId,
            JSONObject params) {
        super(activity, httpGroup, adapterView, footerView, functionId, params);
        this.fragment = fragment;
    }

    /**
     * 列表滚动回调 - 更新页码指示、通知 Activity 滚动位置并记录曝光。
     *
     * @param view              列表视图
     * @param firstVisibleItem  当前可见第一个子项的位置
     * @param visibleItemCount  当前可见的子项数量
     */
    @Override
    protected final void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount) {
        // Saved for onListScrollStateChanged, which hides the indicator briefly only once this
        // reaches 12.
        firstVisible = firstVisibleItem;
        if (fragment.listLoader != null) {
            // Each row holds two products, so a page spans pageSize / 2 rows and the page shown is
            // that of the last visible row. Example: pageSize 20, first 8, count 5 gives (8 + 5 -
            // 1) / 10 + 1 = 2. A pageSize below 2 would divide by zero.
            int currentPage = (firstVisibleItem + visibleItemCount - 1) / (pageSize / 2) + 1;
            if (currentPage > fragment.listLoader.maxPage) {
                currentPage = fragment.listLoader.maxPage;
            }
            fragment.pageNumSwitch.setTopValue(currentPage);
            fragment.pageNumSwitch.setBottomValue(fragment.listLoader.maxPage);
            // On the last page the footer hint switches to the last-category text.
            if (currentPage >= fragment.listLoader.maxPage) {
                fragment.footer.setHint(R.string.jshop_pro_last_category, true);
            } else {
                fragment.footer.setHint(R.string.jshop_new_more, true);
            }
        }

        // This scroll measure, not firstVisibleItem, is what gets compared with the previous
        // call's value.
        int firstIndex = ListScrollHelper.getScrollY(view);

        if (firstIndex == lastFirstIndex) {
            // 该位置的值相等，则认为列表处于静止状态
            if (fragment.getActivity() instanceof JShopBaseMainActivity) {
                // An unchanged value counts as resting, but the host is told idle only when the
                // last scroll state was SCROLL_STATE_IDLE.
                if (fragment.exposureIndex == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
                }
            }
        } else {
            // A changed value marks the host as not idle, except on the very first call at the
            // top, where lastFirstIndex is -1 and the value is 0, so the initial layout is not
            // reported as scrolling.
            if ((lastFirstIndex != -1 || firstIndex != 0)
                && fragment.getActivity() instanceof JShopBaseMainActivity) {
                ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(false);
            }
        }

        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            // listAtTop is a shared setting, updated only when hosted by JShopBaseMainActivity.
            ShopConfig.getInstance().listAtTop = firstIndex == 0;
        }

        // Called before lastFirstIndex is overwritten, so the host receives both the new and the
        // previous value.
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity())
                .onListScrolled(firstIndex, lastFirstIndex);
        }

        lastFirstIndex = firstIndex;
        try {
            // 滚动后，仅记录当前可见的sku
            if (!fragment.loaded || fragment.exposureIndex != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                Log.d("JShopNewFragment", "recordExposureSku " + fragment.loaded + " " + fragment.exposureIndex);
                // Exposures are collected for every visible position while fragment.loaded is
                // false or the scroll state is not idle; exceptions are printed and do not stop
                // the callback.
                for (int i = 0; i < visibleItemCount; i++) {
                    int positionIndex = firstVisibleItem + i;
                    fragment.collectExposedIds(positionIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sendExposureStats runs on every scroll callback, including when nothing new was
        // collected.
        fragment.sendExposureStats();
    }

    /**
     * 列表滚动状态变化回调 - 控制页码指示器的显示。
     *
     * @param absListView 列表视图
     * @param i           当前滚动状态
     */
    @Override
    protected final void onListScrollStateChanged(AbsListView absListView, int i) {
        super.onListScrollStateChanged(absListView, i);
        // Stored for onListScrolled, which reads it to gate exposure collection and idle
        // reporting.
        fragment.exposureIndex = i;
        Log.d("JShopNewFragment", "recordExposureSku onScrollStateChanged " + fragment.exposureIndex);
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (fragment.pageNumSwitch != null) {
                // At rest, past the first 12 rows the indicator is hidden through
                // hidePageNumSwitchBriefly; nearer the top it is hidden at once.
                if (firstVisible >= 12) {
                    fragment.hidePageNumSwitchBriefly();
                } else {
                    fragment.pageNumSwitch.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (fragment.pageNumSwitch != null) {
                // Any moving state shows the indicator in its front scene.
                fragment.pageNumSwitch.setVisibility(View.VISIBLE);
                fragment.pageNumSwitch.changeToFrontScenes();
            }
        }
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (fragment.getActivity() instanceof JShopBaseMainActivity) {
                ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
            }

        }
    }

    /**
     * 解析服务器响应，提取 JShopNewProduct 列表。
     *
     * @param response HTTP 响应对象
     * @return JShopNewProduct 列表，响应无效时返回空列表
     */
    @Override
    protected final ArrayList<JShopNewProduct> parseResponse(HttpResponse response) {
        ArrayList<JShopNewProduct> result = new ArrayList<>();
        // A missing result object returns the empty list and leaves emptyHint unchanged.
        if (response != null && response.getFastJsonObject() != null) {
            JDJSONObject object = response.getFastJsonObject();
            if (object != null) {
                object = object.optJSONObject("result");
                if (object == null) {
                    return result;
                }
                fragment.emptyHint = object.optString("standbyText");
            }
            // Products come from the result array nested inside the result object, that is
            // result.result.
            result = JShopNewProduct.parseList(object.optJSONArray("result"));
        }
        return result;
    }

    /**
     * 解析服务器响应，更新商品对列表，并按新增数量返回占位项
     *
     * @param response HTTP 响应对象
     * @return ProductPair2 占位列表
     */
    @Override
    protected final ArrayList<ProductPair2> parseItemList(HttpResponse response) {
        ArrayList<ProductPair2> result = new ArrayList<>();
        if (response != null && response.getFastJsonObject() != null) {
            // The pair count before this page is kept so the number of new pairs can be worked out
            // afterwards.
            fragment.pageNumber = fragment.exposureItems.size();
            ArrayList<JShopNewProduct> newList = parseResponse(response);

            // Products accumulate across pages and the whole list is re-paired each time, so
            // exposureItems is replaced rather than appended to.
            fragment.products.addAll(newList);
            fragment.exposureItems = ProductPair2.pairProducts(fragment.products);

            Log.d("JShopNewFragment", String.format("mTempList.count=%d, mList.count=%d",
                    fragment.products.size(), fragment.exposureItems.size()));
            fragment.pageCount = fragment.exposureItems.size();
            // Example: 10 pairs before and 15 after give five ProductPair2(null, null)
            // placeholders; a count of zero or less returns an empty list.
            int addedCount = fragment.pageCount - fragment.pageNumber;
            for (int i = 0; i < addedCount; i++) {
                result.add(new ProductPair2(null, null));
            }
        }
        return result;
    }

    /**
     * 加载页请求错误时调用 - 首页加载显示错误视图
     */
    @Override
    protected final void onLoadError() {
        Log.d("JShopNewFragment", "  showError  ===   ");
        // Posted rather than run directly; ErrorStateRunnable acts only on the first page.
        fragment.post(new ErrorStateRunnable(this));
    }

    /**
     * 参数为 true 时在首页显示空视图
     */
    @Override
    protected final void onLoadingChanged(boolean changed) {
        // False does nothing; true posts EmptyStateRunnable, which acts only on the first page.
        if (changed) {
            fragment.post(new EmptyStateRunnable(this));
        }
    }

    /**
     * 创建列表适配器
     *
     * @param items 数据项列表
     * @return 适配器实例
     */
    @Override
    protected final MySimpleAdapter createAdapter(ArrayList<?> items) {
        // Empty from and to arrays are passed, since ProductAdapter binds every view itself;
        // images use a rounded displayer with value 6.
        return new ProductAdapter(
            this,
            fragment.activity,
            items,
            R.layout.jshop_new_acitivity_item,
            new String[]{},
            new int[]{},
            new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6))
        );
    }
}

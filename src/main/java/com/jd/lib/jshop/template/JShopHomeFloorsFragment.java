/*
 * Shows the shop home page as a nested list of template floors with a sortable product list below
 * them. setFloorData stores the floors, preloading images of the first few template floors when
 * the preload switch is on, and appends a sort-tab floor outside design mode. bindFloorData then
 * builds request params and either creates a HomeFloorLoader over listView or refreshes the
 * existing one. onViewCreated and onConfigurationChanged both drop the loader and rebind. Exposure
 * ids are taken from the loader's adapter tag, and page selection is relayed to the React side as
 * a PageShowStatusMessage.
 */
package com.jd.lib.jshop.template;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReadableArray;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.template.callback.ShopCallback;
import com.jd.lib.jshop.template.floor.template.sender.message.PageShowStatusMessage;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshop.template.react.msg.ShopViewFinder;
import com.jd.lib.jshop.template.ui.FloorViewFactory;
import com.jd.lib.jshop.template.ui.SuspendTemplateView;
import com.jd.lib.jshop.template.ui.JshopDimens;
import com.jd.lib.jshopcore.jshop.Entity.JshopCateTabFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItemFactory;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.design.JDNestedListView;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 店铺主页楼层视图
 */
@SuppressLint("ValidFragment")
public class JShopHomeFloorsFragment extends JShopHomeEmbedFragment {

    /**
     * Cast to JDNestedListView in onCreateView, so the layout must provide that type under this
     * id.
     */
    ListView listView;
    /**
     * Null until bindFloorData creates it; reloadData resets it so a new loader is built.
     */
    PagedFloorLoader floorLoader;
    private RelativeLayout sortSaleButton;
    private RelativeLayout sortCommentButton;
    private RelativeLayout sortTimeButton;
    private RelativeLayout sortPriceButton;
    LinearLayout allProductTitle;

    /**
     * Floors from setFloorData followed, outside design mode, by the sort-tab item. bindFloorData
     * does nothing while this is empty.
     */
    ArrayList<JshopFloorItem> floorItems = new ArrayList<>();
    /**
     * Handed to the loader's bindData together with floorItems.
     */
    private ArrayList<JshopFloorItem> cachedFloorItems = new ArrayList<>();

    private JshopCateTabFloorItem cateTabFloorItem;
    /**
     * Stays -1 until setFloorData runs outside design mode. It then holds the size of the given
     * list, not counting the sort-tab item appended after it.
     */
    int floorCount = -1;

    //回到顶部
    private ImageView gotoTopButton;
    FrameLayout gotoTopLayout;

    private View rootView;
    /**
     * Rebuilt on every bindFloorData call from shopConfig, sortType, pvid, mtest and the current
     * address.
     */
    JSONObject requestParams;
    private ShopReactInstance reactManager;
    private ViewResultCallback dataListener;
    SuspendTemplateView suspendView;

    //默认排序方式
    int sortType = 0;
    /**
     * Passed unchanged to the HomeFloorLoader constructor.
     */
    private boolean hasLoaded = false;
    /**
     * pvid and mtest are copied into requestParams; empty strings are sent when they are not set.
     */
    String pvid = "";
    String mtest = "";
    String logId = "";

    /**
     * Gates sendExposureMta; it is switched off again when the page is unselected while visible.
     */
    private boolean exposureEnabled = false;

    /**
     * Built and cleared within each sendExposureMta call.
     */
    private String exposureIds = "";

    /**
     * Zero means the floor size is still unknown. Both postFloorLayout and loader creation in
     * bindFloorData wait until width and height are non-zero.
     */
    int floorWidth = 0;
    int floorHeight = 0;

    /**
     * Created lazily on the first sendPageShowStatus inside a JShopBaseMainActivity, then reused
     * with only its status flag updated.
     */
    private PageShowStatusMessage pageShowStatusMsg;

    /**
     * Does nothing before bindFloorData has created a loader.
     */
    void getWareInfoList(JSONObject params) {
        Log.d("JShopHomeFloorsFragment", "getWareInfoList() ");
        if (floorLoader != null) {
            floorLoader.setRequestParams(params);
            floorLoader.showFirstPage();
        }
    }

    void postFloorLayout() {
        // Both dimensions must be known; a call before setFloorData supplies them is dropped, not
        // queued.
        if (floorWidth != 0 && floorHeight != 0) {
            post(new FloorLayoutRunnable(this));
        }
    }

    /**
     * Called from the loader's network thread: on the UI thread, the sort-tab floor goes when the
     * bottom list stayed empty.
     */
    static void removeEmptyFloor(JShopHomeFloorsFragment fragment) {
        // Posted with zero delay so the removal runs on the UI thread rather than on the caller's
        // thread.
        fragment.post(new RemoveEmptyFloorRunnable(fragment), 0);
    }

    /**
     * The bottom list starts again from its first page with these params (a new sort).
     */
    static void reloadWithParams(JShopHomeFloorsFragment fragment, JSONObject params) {
        // Ignored when no loader exists yet, for example in design mode or before the floor size
        // is known.
        if (fragment.floorLoader != null) {
            fragment.floorLoader.setRequestParams(params);
            fragment.floorLoader.showFirstPage();
        }
    }

    public JShopHomeFloorsFragment() {
        android.util.Log.d("JShopHomeFloorsFragment", "create new JShopHomeFloorsFragment");
    }

    /**
     * suspendView.init in onCreateView takes the manager held at that moment, so set it before the
     * view is created.
     */
    public final void setReactManager(ShopReactInstance shopReactInstance) {
        this.reactManager = shopReactInstance;
        Log.d("JShopHomeFloorsFragment", String.format("setManager %s", shopReactInstance));
    }


    /**
     * Passed to the loader only when bindFloorData creates it, so a listener set later does not
     * reach an existing loader.
     */
    public final void setDataListener(ViewResultCallback viewResultCallback) {
        this.dataListener = viewResultCallback;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // 禁用默认的PV
        setIsUseBasePV(false);
        // The inflated root is cached. When the view is recreated, the same root comes back
        // without re-adding listeners or the header.
        if (rootView == null) {
            rootView = inflater.inflate(com.jd.lib.jshop.R.layout.fragment_jshop_home_floors, null);
            listView = rootView.findViewById(com.jd.lib.jshop.R.id.jshop_main_listview);
            ((JDNestedListView)listView).setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            //开启嵌套滑动
            ViewCompat.setNestedScrollingEnabled(listView, true);

            LayoutInflater inflater1 = LayoutInflater.from(rootView.getContext());
            // Guards against stacking a second margin header on the list.
            if (listView.getHeaderViewsCount() <= 0) {
                View headerView = inflater1.inflate(com.jd.lib.jshop.R.layout.jshop_home_list_head_margin, listView, false);
                listView.addHeaderView(headerView);
            }
            suspendView = rootView.findViewById(com.jd.lib.jshop.R.id.suspend_templateView);
            suspendView.setDimens(JshopDimens.width, JshopDimens.height);

            ShopCallback shopCallback = ShopViewFinder.findShopCallback(listView);
            // An empty template id is passed when no ShopCallback is found up the list's view
            // tree.
            suspendView.init((null == shopCallback) ? "" : shopCallback.getTemplateId(), reactManager);

            listView.setOnScrollListener(new HomeFloorsScrollListener(this));

            gotoTopLayout = rootView.findViewById(com.jd.lib.jshop.R.id.lyGotoTop);
            gotoTopButton = rootView.findViewById(com.jd.lib.jshop.R.id.product_list_to_top);
            gotoTopButton.setOnClickListener(new BackToTopClickListener(this));

            // Must run before selectSortButton, which dereferences the four sort buttons set
            // there.
            initProductTitle(rootView);
        }
        return rootView;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never consumes a key event, so the host keeps default key handling.
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebinds on each new view because the old loader was tied to the previous list view.
        reloadData();
    }

    /**
     * 供onViewCreated()及onConfigurationChanged()调用
     */
    private void reloadData() {
        // Dropping the loader makes bindFloorData build a new HomeFloorLoader against the current
        // list view instead of refreshing a loader tied to an old one.
        floorLoader = null;
        // Binding waits until floors and a shop id exist. Otherwise setFloorData triggers it
        // later.
        if (floorItems.size() > 0 && !TextUtils.isEmpty(shopConfig.shopId)) {
            bindFloorData();
        }

        //回到顶部
        addViewToOffset(gotoTopLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void sendExposureMta() {
        super.sendExposureMta();
        if (null != floorLoader) {
            String adapterTag = floorLoader.getAdapterTag();
            //会有 null 值的情况，过滤空值
            if (!TextUtils.isEmpty(adapterTag) && !adapterTag.equals("null")) {
                if (TextUtils.isEmpty(exposureIds)) {
                    exposureIds = adapterTag;
                } else {
                    exposureIds = exposureIds + "_" + adapterTag;
                }
            }
        }
        Log.d("JShopHomeFloorsFragment", "SShopid_AllproductidExp setExposureValue1:");
        if (null != floorLoader) {
            // Clearing the tag keeps the next exposure call from reporting the same products
            // again.
            floorLoader.setAdapterTag("");
        }
        //发送公用MTA
        Log.d("JShopHomeFloorsFragment", "SShopid_AllproductidExp sendExposureMTA:" + exposureIds);
        // Nothing is sent while exposure is disabled; the collected ids are still dropped below.
        if (!TextUtils.isEmpty(exposureIds) && exposureEnabled) {
            //SShopid_AllproductidExp
            JDMtaUtils.sendExposureData(thisActivity, thisActivity, "Shop_ShopMain", "", "Shopid_AllproductidExp", exposureIds, shop_id, "", "");
        }
        // Reset so ids from this call are never sent again.
        exposureIds = "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final boolean checkDesignMode() {
        // Design mode here means only that the host is a JShopBaseMainActivity.
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        // Preview needs both that host type and the activity's own preview flag.
        return (getActivity() instanceof JShopBaseMainActivity) && ((JShopBaseMainActivity) getActivity()).isPreviewMode();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void checkPendingPv() {
        super.checkPendingPv();
        final FragmentActivity activity = getActivity();
        // For that host, the home-page show is reported and a scroll to top is posted 100 ms
        // later.
        if (activity != null && activity instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) activity).onHomePageShow();
            ((JShopBaseMainActivity) activity).post(new ScrollToTopRunnable(this), 100);
        }
    }

    @Override
    public final boolean notifyViewReady() {
        // Returns false only when the first item is visible but shifted. For example, position 0
        // with top -20 gives false, while top 0 or any later first position gives true.
        if (listView == null) {
            return true;
        }

        if (listView.getFirstVisiblePosition() != 0) {
            return true;
        }

        View firstChild = listView.getChildAt(0);

        if (firstChild != null) {
            return firstChild.getTop() == 0;
        }

        return true;
    }

    @Override
    public final String getPageTag() {
        // Fixed tag identifying this fragment as the home page.
        return "home";
    }

    /**
     * 选中排序按钮
     */
    public final void selectSortButton(int sortType) {
        //初始化价格按钮
        sortPriceButton.findViewById(com.jd.lib.jshop.R.id.jshop_sort_button_price_arrow).setBackgroundResource(com.jd.lib.jshop.R.drawable.product_list_sort_button_price);

        RelativeLayout selectedButton = null;
        if (sortType == 3) {
            sortPriceButton.findViewById(com.jd.lib.jshop.R.id.jshop_sort_button_price_arrow).setBackgroundResource(com.jd.lib.jshop.R.drawable.product_list_sort_button_price_up);
            selectedButton = sortPriceButton;
        } else if (sortType == 2) {
            sortPriceButton.findViewById(com.jd.lib.jshop.R.id.jshop_sort_button_price_arrow).setBackgroundResource(com.jd.lib.jshop.R.drawable.product_list_sort_button_price_down);
            selectedButton = sortPriceButton;
        } else if (sortType == 1) {
            selectedButton = sortSaleButton;
        } else if (sortType == 5) {
            selectedButton = sortTimeButton;
        } else if (sortType == 0) {
            selectedButton = sortCommentButton;
        }
        // All four buttons are cleared before the chosen one is selected, so at most one stays
        // highlighted.
        sortPriceButton.setSelected(false);
        sortSaleButton.setSelected(false);
        sortCommentButton.setSelected(false);
        sortTimeButton.setSelected(false);
        if (selectedButton != null) {
            selectedButton.setSelected(true);
        }
    }

    private void initProductTitle(View view) {
        allProductTitle = view.findViewById(com.jd.lib.jshop.R.id.jshop_all_product_title);
        //销量
        sortSaleButton = (RelativeLayout) allProductTitle.findViewById(com.jd.lib.jshop.R.id.jshop_sort_button_sale);
        //评论数
        sortCommentButton = (RelativeLayout) allProductTitle.findViewById(com.jd.lib.jshop.R.id.jshop_sort_button_comment);
        //最新
        sortTimeButton = (RelativeLayout) allProductTitle.findViewById(com.jd.lib.jshop.R.id.jshop_sort_button_time);
        //价格
        sortPriceButton = (RelativeLayout) allProductTitle.findViewById(com.jd.lib.jshop.R.id.jshop_sort_button_price);


        // All four buttons share one listener, which is also given to the sort-tab floor in
        // setFloorData.
        sortSaleButton.setOnClickListener(sortClickListener);
        sortCommentButton.setOnClickListener(sortClickListener);
        sortTimeButton.setOnClickListener(sortClickListener);
        sortPriceButton.setOnClickListener(sortClickListener);
    }

    /**
     * Instance initializers run during construction, so this is set before initProductTitle or
     * setFloorData reads it even though it is declared below them.
     */
    private View.OnClickListener sortClickListener = new SortButtonClickListener(this);

    /**
     * Stores the floor size, preloads images for the first floors, and rebuilds floorItems. A null
     * list is treated as empty.
     */
    public final void setFloorData(ArrayList<JshopFloorItem> list, int floorWidth, int floorHeight) {
        this.floorWidth = floorWidth;
        this.floorHeight = floorHeight;

        //预载首屏楼层图片
        if (list != null) {
            // Only the first screen of floors is preloaded. A list of 10 checks 4 floors, and a
            // list of 2 checks both.
            int maxNum = 4;
            int listSize = list.size();
            int minNum = Math.min(maxNum, listSize);
            for (int j = 0; j < minNum; j++) {
                final JshopFloorItem jshopFloorItem = list.get(j);
                if (jshopFloorItem != null && jshopFloorItem instanceof JshopTemplateFloorItem) {
                    JshopTemplateFloorItem template = (JshopTemplateFloorItem) jshopFloorItem;
                    ShopConfig config = ShopConfig.getInstance();
                    // Preloading runs only when the global base config has a preload switch with
                    // value "1".
                    if (config.baseConfig != null && config.baseConfig.preloadSwitch != null
                            && "1".equals(config.baseConfig.preloadSwitch.value)) {
                        if (template != null && template.extData != null) {
                            // Each entry's non-empty "imageUrl" is prefetched into Fresco's bitmap
                            // cache with the application as caller context.
                            JDJSONArray preloadImages = template.extData.optJSONArray("preloadImages");
                            if (preloadImages != null && preloadImages.size() > 0) {
                                android.util.Log.d("JShopFloorPreloadUtil", "(NATIVE PRELOAD)uid: " + template.floorId);
                                for (int i = 0; i < preloadImages.size(); i++) {
                                    JDJSONObject imgInfo = preloadImages.optJSONObject(i);
                                    if (imgInfo != null) {
                                        String imageUrl = imgInfo.optString("imageUrl");
                                        if (!TextUtils.isEmpty(imageUrl)) {
                                            android.util.Log.d("JShopFloorPreloadUtil", "(NATIVE PRELOAD)uid: " + template.floorId + "=>" + imageUrl);
                                            //有效地址才预载
                                            if (!TextUtils.isEmpty(imageUrl)) {
                                                if (TextUtils.isEmpty(imageUrl)) {
                                                    imageUrl = "This string represent the uri is empty";
                                                }
                                                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
                                                Fresco.getImagePipeline().prefetchToBitmapCache(builder.build(),
                                                        JdSdk.getInstance().getApplication());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        android.util.Log.d("JShopFloorPreloadUtil", "(NATIVE PRELOAD) switch is off");
                    }
                }
            }
        }

        //保存楼层数据
        floorItems.clear();
        if (list != null && list.size() > 0) {
            floorItems.addAll(list);
        }

        Log.d("JShopHomeFloorsFragment", String.format("setData2 %d", floorItems.size()));
        // Outside design mode a sort-tab floor is appended after the shop's floors.
        if (!shopConfig.designMode) {
            //初始化排序分类楼层
            int floorType = 8969;
            cateTabFloorItem = (JshopCateTabFloorItem) JshopFloorItemFactory.createFloorItemByTemplate(shopConfig, floorType, null);

            // The sort tab shares the sort buttons' listener and starts on the current sortType.
            cateTabFloorItem.clickListener = sortClickListener;
            cateTabFloorItem.sortType = this.sortType;
            // Counts only the caller's floors; the sort tab just added is excluded.
            floorCount = list == null ? 0 : list.size();

            floorItems.add(cateTabFloorItem);
        }

        // Before the view exists, binding is left to onViewCreated via reloadData.
        if (getView() != null) {
            bindFloorData();
        }
        Log.d("JShopHomeFloorsFragment", String.format("setData1 %d-%d-%d", floorWidth, floorHeight, floorItems.size()));
    }

    private void bindFloorData() {
        logLifecycle("updateViewWithData");
        // Both guards matter. Without a view or floors there is nothing to bind, and requestParams
        // stays unchanged.
        if (getView() == null) {
            return;
        }

        if (0 == floorItems.size()) {
            return;
        }

        if (suspendView != null) {
            suspendView.setFloorItems(floorItems);
            // Suspend mode is 1 when the shop config enables suspension and 0 otherwise.
            suspendView.setSuspendMode(ShopConfig.getInstance().suspendEnabled ? 1 : 0);
        }

        requestParams = new JSONObject();
        // Location is added only when an address is available. A JSON error aborts the remaining
        // puts but not the method.
        try {
            requestParams.put("shopId", shopConfig.shopId);
            requestParams.put("sort", String.valueOf(sortType));
            requestParams.put("searchType", "3");
            requestParams.put("pvid", pvid);
            requestParams.put("mtest", mtest);
            AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
            if (addressGlobal != null) {
                requestParams.put("lng", addressGlobal.getLongitude());
                requestParams.put("lat", addressGlobal.getLatitude());
            }
            requestParams.put("pageId", "Shop_ShopMain");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In design mode, or before the floor size is known, the method stops after rebuilding
        // params and creates no loader.
        if (shopConfig.designMode || floorWidth == 0 || floorHeight == 0) {
            return;
        }

        // A loader is built only once per reloadData. Later calls refresh it, so a sortType change
        // reaches it through reloadWithParams, not here.
        if (floorLoader == null) {
            // Needs shopConfig.baseActivity. When the fragment is detached, that activity also
            // supplies the HTTP pool and inflation context.
            if (shopConfig != null && shopConfig.baseActivity != null) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity == null) {
                    baseActivity = shopConfig.baseActivity;
                }

                LinearLayout loadView = (LinearLayout) ImageUtil.inflate(baseActivity, com.jd.lib.jshop.R.layout.loading, null);
                loadView.setGravity(Gravity.CENTER);
                floorLoader = new HomeFloorLoader(this, shopConfig.baseActivity, baseActivity.getHttpGroupaAsynPool(), listView, loadView, requestParams,hasLoaded,reactManager);
                if (getActivity() instanceof JShopBaseMainActivity && floorLoader != null) {
                    // The page key is the activity's hash code, the same key clearReactActivity
                    // and PageShowStatusMessage use.
                    floorLoader.setPageKey(String.valueOf(((JShopBaseMainActivity) getActivity()).hashCode()));
                }
                floorLoader.prepare();
                floorLoader.setAdapterCallback(dataListener);

                final FloorViewFactory floorViewFactory = new FloorViewFactory();
                floorViewFactory.width = JshopDimens.width;
                floorViewFactory.height = JshopDimens.height;
                floorViewFactory.density = JshopDimens.density;

                // Floor data, factory dimensions and search endpoint are set before showFirstPage
                // issues the first request.
                floorLoader.bindData(cachedFloorItems, floorItems, shopConfig.shopId, floorViewFactory);
                floorLoader.functionId = "searchWare";
                floorLoader.searchHost = Configuration.getSearchHost();
                floorLoader.showFirstPage();
            }
        } else {
            floorLoader.refreshAdapterView();
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // Screen sizes are updated and this activity's React root views are removed before
        // reloadData builds a fresh loader.
        super.onConfigurationChanged(newConfig);

        if (reactManager != null) {
            reactManager.updateScreenSizes();
        }

        clearReactActivity();
        reloadData();
    }

    @Override
    public void onDestroyView() {
        // Removes this activity's React root views before the fragment view goes away.
        clearReactActivity();
        super.onDestroyView();
    }

    private void clearReactActivity() {
        // Errors from root-view removal are printed and swallowed so configuration changes and
        // view teardown continue.
        try {
            if(getActivity() != null) {
                if (getActivity() instanceof JShopBaseMainActivity) {
                    String hash = String.valueOf(getActivity().hashCode());
                    if(reactManager != null) {
                        reactManager.removeRootViews(hash);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignored before onCreateView has found the suspend view.
     */
    public final void updateSuspendArray(ReadableArray data) {
        if (suspendView != null) {
            suspendView.setFloorData(data);
        }
    }

    public final void setExposureEnabled(boolean enabled) {
        exposureEnabled = enabled;
    }

    /**
     * Sends whether this page is currently selected, tagged with the host activity's hash. Nothing
     * is sent outside a JShopBaseMainActivity.
     */
    private void sendPageShowStatus() {
        if (pageShowStatusMsg == null && getActivity() != null && getActivity() instanceof JShopBaseMainActivity) {
            JShopBaseMainActivity activity = (JShopBaseMainActivity) getActivity();
            pageShowStatusMsg = new PageShowStatusMessage(String.valueOf(activity.hashCode()));
        }
        if (pageShowStatusMsg != null) {
            pageShowStatusMsg.setShowStatus(isPageSelected());
            reactManager.sendMessage(pageShowStatusMsg);
            Log.d("JShopHomeFloorsFragment", "Send templatePageShowStatusMsgBuilder to JS " + pageShowStatusMsg.isShowStatus());
        }
    }

    @Override
    public final void onPageSelected() {
        super.onPageSelected();
        // The status is sent only while the page is visible.
        if (isPageVisible()) {
            sendPageShowStatus();
        }
    }

    @Override
    public final void onPageUnSelected() {
        super.onPageUnSelected();
        if (isPageVisible()) {
            sendPageShowStatus();
            // Leaving the page stops exposure reporting until setExposureEnabled turns it back on.
            exposureEnabled = false;
        }
    }

}

/*
 * Drives a shop's activity tab: it requests the campaign page through getShopCampaignPage and
 * shows that page in a React view placed inside the first list header. It then fills the product
 * list below with a promotion floor built from pageData. The floor is built only once, either on
 * the React view's first height message or on its downloadFailed callback, and needsFloorInit
 * guards both paths. A floor of type 1 adds a tab strip and a pinned copy that share one
 * ViewPager, and each new tab click loads wares through a CategoryListLoader. Type 2 lists hot
 * wares directly, while a missing floor or type -1 falls back to hot wares. EventBus messages for
 * coupons and sign-in cause refetches, and tab, slide and exposure MTA events are sent along the
 * way.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.ShopPromotionNextPageLoader;
import com.jd.lib.jshop.jshop.ui.JDNestedXListView;
import com.jd.lib.jshop.jshop.helper.ShopUtils;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.Entity.WarePair;
import com.jd.lib.jshopcore.jshop.Entity.promotion.Promotion;
import com.jd.lib.jshopcore.jshop.Entity.promotion.PromotionGroup;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.jshop.tab.TabInfo;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.jdreactFramework.JDReactMessageEvent;
import com.weltetia.common.jdreactFramework.activities.JDReactRootView;
import com.weltetia.common.model.smarttablayout.SmartTabLayout;
import com.weltetia.common.shop.JShopCouponRevceiveEvent;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the tab-click and tab-scroll listener for both SmartTabLayout instances it owns: the
 * strip inside the list and its pinned copy.
 */
public class JShopActivityFragment extends JShopHomeEmbedFragment implements SmartTabLayout.OnScrollChangeListener,
        SmartTabLayout.OnTabClickListener {

    private View rootView;// 当前fragment的根视图

    private LinearLayout loadingView;

    /**
     * Set from the host in onAttach and used for sizing, inflating and the HTTP pools; it stays
     * null if the host is not a MyActivity.
     */
    MyActivity myActivity;

    /**
     * -1 means the id was not parsed in initShopFromBundle. fetchShopData then leaves the id out
     * of the request, but renderReactTab and the ware query still send -1 as it is.
     */
    private long shopIdNum = -1;
    private long venderIdNum = -1;
    /**
     * Field copy of the floor type. refreshPromotionFloor sets it only to 1 or 2, and
     * createAdapter passes it to every adapter; a floor of type -1 keeps the previous value.
     */
    private int promotionType = 2; // 当前活动楼层的类型
    JDJSONObject pageData;// 获取到的活动页数据
    /**
     * When false, showHotWaresFallback posts a RefreshFloorRunnable instead of installing an empty
     * list, and onConfigurationChanged does not rebuild the React view.
     */
    boolean hasPromotionFloor;
    // 首次收到RN高度时刷新楼层
    boolean needsFloorInit = true;

    /**
     * Created together with tabHeaderView the first time a type 1 floor has promotions; it stays
     * null until then.
     */
    SmartTabLayout tabLayout;
    // 吸顶的分类
    private SmartTabLayout tabLayoutCopy;
    //当前选中title
    Promotion currentTitle;
    /**
     * Replaced on each createAdapter call. onTabClicked pushes the new currentTitle into whichever
     * binder is current at that time.
     */
    private com.jd.lib.jshop.jshop.adapter.ProductListBinder promotionAdapter;
    /**
     * Created lazily by showWaresFromJson and then reused, unlike promotionAdapter.
     */
    com.jd.lib.jshop.jshop.adapter.ProductListBinder hotWareAdapter;

    /**
     * Built in code and not added to any layout here; both tab strips are bound to it through
     * setViewPager, with a FloorPagerAdapter as its adapter.
     */
    private ViewPager viewPager;
    PromotionGroup promotionFloor;// 服务器返回的楼层信息

    JDNestedXListView productList;// 下面的商品列表
    /**
     * First header of productList. It holds the React view at index 0 and the promotion title view
     * after it.
     */
    private LinearLayout headerContainer;// 列表头部容器
    private View titleView;
    private JDReactRootView reactRootView;// 头部内容，reactNative实现
    /**
     * Created by the first new-tab click and reused afterwards, with only its JSON params swapped.
     */
    private ShopPromotionNextPageLoader wareLoader;
    /**
     * Inflated once; a non-null value tells refreshPromotionFloor that the tabs already exist, so
     * later refreshes only reselect a tab.
     */
    private View tabHeaderView;// 顶部分类
    /**
     * Hidden when the view is created. onTabClicked only jumps the list when this container is
     * visible.
     */
    View tabLayoutCopyContainer;//吸顶的分类容器
    /**
     * Its layout params must be RelativeLayout params, because updateGotoTop casts them.
     */
    FrameLayout gotoTopLayout;
    private ImageView gotoTopButton;// 底部的一键回顶部按钮

    JShopHomeNestedScrollView emptyView;// 异常界面
    ImageView tipImage;
    TextView tipText1;
    TextView tipText2;
    TextView tipText3;
    Button tipButton;
    /**
     * When empty, showErrorView shows the default error string instead.
     */
    String errorTips = "";

    // 是否是最后一个分类
    boolean lastCategory;
    /**
     * Starts at -1 so that the first click never counts as a repeat of the same tab.
     */
    private int lastTabIndex = -1;
    /**
     * Tab positions already clicked. The list jumps to the tab header only on a tab's first visit
     * while the pinned copy is shown.
     */
    private Set<Integer> visitedTabs = new HashSet<Integer>();

    boolean needRefresh;
    // 曝光mta是否已发送，只发送一次
    private boolean infoExposed;

    /**
     * Chosen in onCreate, forced back to 2 on every new tab click, and passed to each adapter from
     * createAdapter.
     */
    private int columnCount = 2;

    /**
     * Non-zero until the first onTabClicked call, which sends no tab MTA and then sets this to 0.
     * Every later click sends one, whether it is on the same tab or not. Only the zero test
     * matters here, so 2 acts like any other non-zero value.
     */
    int tabMtaPending = 2;
    // 滚动事件监听
    AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
    // 刚签到回来，需要重新获取一遍数据
    private boolean signPending;

    /**
     * If the host is not a MyActivity the cast throws; the error is only logged and myActivity
     * stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            myActivity = (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopActivityFragment", "onAttach");
        }
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        Log.e("JShopActivityFragment", "onDetach");
        super.onDetach();
    }

    /**
     * Registers for EventBus only if not already registered. It then picks the column count: if
     * "9999.00" measures narrower than half the app width minus 35dp, the list uses 1 column,
     * otherwise 2. For a 1080px app at density 3 the limit is 540 - 105 = 435px, so a 200px
     * measurement gives 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Shop_ProductActivity");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 根据价格判断使用1列还是2列
        columnCount = PriceUtils.getTextWidth(myActivity, "9999.00") < (DPIUtil.getAppWidth(myActivity) / 2 - DPIUtil.dip2px(35.0F)) ? 1 : 2;
    }

    @Override
    public final String getPageTag() {
        return "activity";
    }

    /**
     * For an activity-type tab this builds "prefix_suffix##shop_id", where each missing part
     * becomes "jld"; for example, prefix "p" with a null suffix gives "p_jld##" followed by
     * shop_id. Any other tab type, or missing tab info, gives "shop_shop##" followed by shop_id.
     */
    @Override
    public String getPageParam() {
        String pageId;
        if (shopConfig.shopHomeExtendInfo == null || shopConfig.shopHomeExtendInfo.tabInfo == null) {
            pageId = "shop_shop";
        } else {
            TabInfo tabInfo = shopConfig.shopHomeExtendInfo.tabInfo;
            if ("activity".equals(tabInfo.type)) {
                String prefix = tabInfo.mtaParam == null ? "jld" : tabInfo.mtaParam.prefix;
                String suffix = tabInfo.mtaParam == null ? "jld" : tabInfo.mtaParam.suffix;
                pageId = String.format("%s_%s", prefix == null ? "jld" : prefix, suffix == null ? "jld" : suffix);
            } else {
                pageId = "shop_shop";
            }
        }
        return pageId + "##" + shop_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so all lookups and list setup run only on the
        // first call; later calls return the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_activity_fragment, null);
            productList = (JDNestedXListView) rootView.findViewById(R.id.promotion_list);
            ViewCompat.setNestedScrollingEnabled(productList, true);

            tabLayoutCopyContainer = rootView.findViewById(R.id.jshop_activity_tab_layout_copy);
            tabLayoutCopyContainer.setVisibility(View.GONE);
            tabLayoutCopy = (SmartTabLayout) rootView.findViewById(R.id.jshop_smart_tab_copy);

            // header
            headerContainer = new LinearLayout(thisActivity);
            // The container needs AbsListView params because it is added to the list through
            // addHeaderView.
            AbsListView.LayoutParams lpp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            headerContainer.setLayoutParams(lpp);

            productList.updateHeaderVisibility();
            productList.enableFooterLoad();
            // Shows the last-category footer text only if lastCategory is already true;
            // onTabClicked and showWaresFromJson update it later.
            productList.setFooterText(lastCategory ? R.string.jshop_pro_last_category : R.string.jshop_pro_activity_category, lastCategory);
            productList.hideFooterDividers();
            productList.setFooterTextSmall();
            productList.setFooterTextColor(R.color.jshop_color_848484);
            productList.setLoadMoreListener(new LoadMoreListener2(this));

            // Added as the first header, before any tab header, so the React content scrolls with
            // the list.
            productList.addHeaderView(headerContainer);

            gotoTopLayout = (FrameLayout) rootView.findViewById(R.id.lyGotoTop);
            gotoTopButton = (ImageView) rootView.findViewById(R.id.product_list_to_top);
            gotoTopButton.setOnClickListener(new TabSearchClickListener(this));

            // 显示一个loading框
            loadingView = (LinearLayout) ImageUtil.inflate(myActivity, R.layout.loading, null);
            loadingView.setGravity(Gravity.CENTER);

            // totally empty view
            emptyView = (JShopHomeNestedScrollView) rootView.findViewById(R.id.empty_view);
            // Interception is turned on only when the host is a JShopBaseMainActivity.
            emptyView.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            emptyView.setVisibility(View.GONE);
            tipImage = (ImageView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_image);
            tipText1 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
            tipText2 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
            tipText3 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
            tipButton = (Button) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_button);

            logLifecycle("onCreateView_new");
        } else {
            logLifecycle("onCreateView_renew");
        }
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // 配置变化时重建头部react内容
            if (reactRootView != null) {
                // The React view is resized, destroyed and nulled, so renderReactTab creates a
                // fresh one instead of sending an update event. If the floor was already built,
                // needsFloorInit is false, and the new view's height message only resizes it.
                reactRootView.updateScreenSize();
                reactRootView.onDestroy();
                if (headerContainer.indexOfChild(reactRootView) != -1) {
                    headerContainer.removeView(reactRootView);
                }
                reactRootView = null;
            }
            // Rebuilds from pageData only when hasPromotionFloor is set.
            if (hasPromotionFloor) {
                renderReactTab(pageData);
            }
        } catch (Exception e) {
            Log.e("JShopActivityFragment", e.getMessage());
        }
    }

    /**
     * Both ids must be non-empty to parse. If the vender id fails after the shop id has parsed,
     * shopIdNum keeps its value and venderIdNum stays -1.
     */
    @Override
    protected final void initShopFromBundle(Bundle args) {
        super.initShopFromBundle(args);
        if (args != null) {
            try {
                if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(venderId)) {
                    try {
                        shopIdNum = Long.parseLong(shopId);
                        venderIdNum = Long.parseLong(venderId);
                    } catch (Exception e) {
                        Log.d("JShopActivityFragment", "converting shopId or vendorId is error");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reactRootView != null) {
            reactRootView.onResume();
        }
        // signPending is set by the sign-in React message. On return the flag is cleared first,
        // then the page is refetched once without refresh.
        if (signPending) {
            signPending = false;
            fetchShopData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reactRootView != null) {
            reactRootView.onPause();
        }
    }

    @Override
    public final void checkPendingPv() {
        super.checkPendingPv();
        // Only with a JShopBaseMainActivity host: the host sends its PV and then posts
        // ScrollToTopTask with a delay of 100.
        if (getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) getActivity()).sendPv();
            ((JShopBaseMainActivity) getActivity()).post(new ScrollToTopTask(this), 100);
        }
    }

    @Override
    public final boolean notifyViewReady() {
        return true;
    }

    /**
     * Only this first request passes refresh=true; every other caller in this class passes false.
     */
    @Override
    public final void onGetDataFirst() {
        super.onGetDataFirst();
        fetchShopData(true);
    }

    // 获取活动页数据
    private void fetchShopData(final boolean refresh) {
        logLifecycle("getData");

        HttpSetting setting = new HttpSetting();
        setting.setHost(com.weltetia.jdsdk.config.Configuration.getJshopHost());
        setting.setFunctionId("getShopCampaignPage");
        setting.setUseFastJsonParser(true);

        // Ids still at -1 are left out of the JSON body.
        if (shopIdNum != -1) {
            setting.putJsonParam("shopId", shopIdNum);
        }
        if (venderIdNum != -1) {
            setting.putJsonParam("venderId", venderIdNum);
        }
        try {
            // A null anywhere in this chain, or a promotionTitleId that is not a number, throws
            // into the catch below. If orderList was already put it stays, and only the title id
            // is lost.
            String orderList = shopConfig.shopHomeExtendInfo.tabInfo.activityTabInfo.orderList;
            if (!TextUtils.isEmpty(orderList)) {
                setting.putJsonParam("orderList", orderList);
            }
            String promotionTitleId = shopConfig.shopHomeExtendInfo.tabInfo.activityTabInfo.promotionTitleId;
            if (!TextUtils.isEmpty(promotionTitleId)) {
                setting.putJsonParam("promotionTitleId", Long.parseLong(promotionTitleId));
            }
        } catch (Exception e) {
            Log.w("JShopActivityFragment", e);
        }

        // Coordinates are added only when a global address exists; any failure just leaves them
        // out.
        try {
            AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
            if (addressGlobal != null) {
                setting.putJsonParam("lng", addressGlobal.getLongitude());
                setting.putJsonParam("lat", addressGlobal.getLatitude());
            }
        } catch (Exception ignored) {
        }

        setting.setEffect(1);
        // The refresh flag is handed only to PromotionRequestListener, which handles the reply to
        // this asynchronous request.
        setting.setListener(new PromotionRequestListener(this, refresh));
        myActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Sends React the whole page JSON except promotionFloorInfo as the shopActivityPage string. It
     * also sends the ids as strings ("-1" when not parsed) and the source type.
     */
    final void renderReactTab(JDJSONObject jsonObject) {
        Bundle initialProperties = new Bundle();
        JDJSONObject tabElement = new JDJSONObject(jsonObject);
        // 传给react的数据中不包含楼层信息
        JDJSONObject promotionFloorInfo = jsonObject.getJSONObject("promotionFloorInfo");
        // The floor info is removed before serialising and put back into jsonObject at the end.
        // This way pageData, which onConfigurationChanged passes in, still holds it when
        // refreshPromotionFloor reads it.
        tabElement.remove("promotionFloorInfo");
        initialProperties.putString("page", "jdReactActivityTab");
        initialProperties.putString("shopId", "" + shopIdNum);
        initialProperties.putString("venderId", "" + venderIdNum);
        initialProperties.putString("sourceType", shopConfig.getSourceType());
        if (ShopConfig.getInstance().baseInfo != null) {
            // venderType 1 is passed as "0", and any other value as "1". It is omitted when
            // baseInfo is null.
            initialProperties.putString("venderType", ShopConfig.getInstance().baseInfo.venderType == 1 ? "0" : "1");
        }
        initialProperties.putString("shopActivityPage", tabElement.toJSONString());
        // The first call creates the view. Later calls keep it and send the same properties as an
        // RN_UPDATE_PAGE_DATA event.
        if (reactRootView == null) {
            JDReactAuraHelper.getInstance().setPackageManger();
            reactRootView = new JDReactRootView(getActivity(), "JDReactShopActivityTAB", "JDReactShopActivityTAB", initialProperties, 1);
            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpp.bottomMargin = DpiUtil.dip2px(myActivity, 10.0F);
            reactRootView.setLayoutParams(lpp);
            reactRootView.setJDReactCallback(new ReactCallbackAdapter());
            // Inserted at index 0 so that it stays above the title view, which showPromotionTitle
            // appends.
            if (headerContainer.indexOfChild(reactRootView) == -1) {
                headerContainer.addView(reactRootView, 0);
            }
            // The list lays out its headers (this body among them) only once it has an adapter.
            if (productList.getAdapter() == null) {
                productList.setAdapter(new android.widget.ArrayAdapter<Object>(thisActivity, 0));
            }
        } else {
            WritableMap eventProperties = Arguments.fromBundle(initialProperties);
            reactRootView.sendEvent("RN_UPDATE_PAGE_DATA", eventProperties);
        }
        jsonObject.put("promotionFloorInfo", promotionFloorInfo);

    }

    /**
     * When pageData is null the list is left alone, and sendInfoExposeMta then returns at once.
     */
    final void refreshPromotionFloor() {
        if (pageData != null) {
            JDJSONObject promotionFloorInfo = pageData.getJSONObject("promotionFloorInfo");
            if (promotionFloorInfo == null) {
                // 热卖商品
                showHotWaresFallback();
            } else {
                // create a promotion floor
                PromotionGroup promotionFloor = promotionFloorInfo == null ? null : new PromotionGroup();
                // promotionFloor的类型： 1 分组显示下的活动标题，2 不显示活动标题
                int floorType = promotionFloorInfo.optInt("type");
                //解析promotionTitles
                promotionFloor.promotions = Promotion.parseList(promotionFloorInfo.optJSONArray("promotionTitles"));
                //解析currentPromotionTitleId
                promotionFloor.promotionId = promotionFloorInfo.optLong("currentPromotionTitleId");
                //解析firstTabFirstPageSkuList
                promotionFloor.wareInfos = WareInfo2.fromJsonArray(ShopUtils.convertWareList(promotionFloorInfo.optJSONArray("firstTabFirstPageSkuList")));
                // Must be assigned before setupTabLayout, which reads promotionFloor.count().
                this.promotionFloor = promotionFloor;
                // Type -1 falls back to hot wares, type 1 builds tabs and type 2 lists hot wares.
                // Any other value leaves the list unchanged, and this.promotionType is updated
                // only in branches 1 and 2.
                int promotionType = floorType;
                // 默认类型-1：热卖商品 //1：tab显示, 2:单一显示
                if (promotionType == -1) {
                    showHotWaresFallback();
                } else if (promotionType == 1) {
                    // Sets the field before any adapter for this floor is built, so later adapters
                    // receive type 1.
                    showPromotionTitle(1);
                    this.promotionType = 1;
                    // 添加分类
                    if (!PriceUtils.isEmpty(promotionFloor.promotions)) {
                        boolean init;
                        // Tabs are built only once, with both strips bound to the same pager. init
                        // marks this first build, so the tab MTA below is sent only then and only
                        // if there is at least one promotion.
                        if (tabHeaderView == null) {
                            tabHeaderView = ImageUtil.inflate(R.layout.jshop_activity_tab_layout, null);
                            tabLayout = (SmartTabLayout) tabHeaderView
                                    .findViewById(R.id.jshop_smart_tab);
                            viewPager = new ViewPager(thisActivity);
                            viewPager.setAdapter(new FloorPagerAdapter(this));
                            setupTabLayout(tabLayout);
                            setupTabLayout(tabLayoutCopy);
                            init = true;
                        } else {
                            init = false;
                        }
                        // Re-adds the tab header when it is not a child of the list, and does not
                        // add it again when it is.
                        if (productList.indexOfChild(tabHeaderView) == -1) {
                            productList.addHeaderView(tabHeaderView);
                        }

                        // Resets currentTitle to the first promotion before the tab for the
                        // current promotion id is clicked below.
                        selectPromotionTitle(0);
                        if (promotionFloor.count() > 0 && init) {
                            sendSaleTabMta();
                        }
                    }

                    // Clicks the tab at the index promotionFloor reports for its promotion id.
                    // Nothing is clicked when there is no tab strip or no tab at that index, for
                    // example when the promotions are empty on the first build.
                    int selectIndex = promotionFloor.indexOfPromotionId();
                    View selectTab = tabLayout == null ? null : tabLayout.getTabAt(selectIndex);
                    if (selectTab != null) {
                        selectTab.performClick();
                    }
                } else if (promotionType == 2) {
                    //没有一级tab, 直接展开热卖商品数据
                    JDJSONObject object = promotionFloorInfo.optJSONObject("hotWareInfoList");

                    // Without hotWareInfoList the fallback is used. Otherwise the hot wares are
                    // paired with WarePair.buildPairs and shown as the last category, with no
                    // tabs.
                    if (object == null) {
                        showHotWaresFallback();
                    } else {
                        showPromotionTitle(2);
                        // Set before createAdapter so that the adapter receives type 2.
                        this.promotionType = 2;
                        ArrayList<WarePair> items = WarePair
                                .buildPairs(WareInfo2.fromJsonArray(ShopUtils.convertWareList(object.optJSONArray("hotWares"))));

                        productList.setAdapter(createAdapter(items));
                        productList.updateFooter(R.string.jshop_pro_last_category, true, true);
                        productList.setOnScrollListener(scrollListener);
                    }
                }
            }
        }
        //发送曝光mta
        sendInfoExposeMta(pageData);
    }

    /**
     * Inflates the title view once and appends it after the React view. Types other than 1 and 2
     * leave its text unchanged.
     */
    private void showPromotionTitle(int type) {
        if (titleView == null) {
            titleView = ImageUtil.inflate(R.layout.jshop_promotion_title_layout, null);
        }
        if (headerContainer.indexOfChild(titleView) == -1) {
            headerContainer.addView(titleView);
        }

        TextView promotionTitle = (TextView) titleView.findViewById(R.id.tv_promotion_title);
        if (type == 1) {
            promotionTitle.setText(R.string.jshop_promotion_title);
        } else if (type == 2) {
            promotionTitle.setText(R.string.jshop_hot_ware_title);
        }
    }

    private void setupTabLayout(SmartTabLayout tabLayout) {
        tabLayout.setTitleAutoCenter();
        tabLayout.setOnTabClickListener(this);
        tabLayout.setOnScrollChangeListener(this);
        tabLayout.setCustomTabView(R.layout.jshop_promotion_category, R.id.category);

        // Both strips are bound to this same viewPager.
        tabLayout.setViewPager(viewPager);

        // With 1 to 3 tabs the width is split evenly as (app width - 24dp) / count; 1080px at
        // density 3 gives (1080 - 72) / 3 = 336px each. With 0 or more than 3 tabs, each tab keeps
        // its own width.
        int count = promotionFloor.count();
        if (count <= 3 && count > 0) {
            tabLayout.setDistributeEvenly(true); //平均分配
            //设置一级分类宽度
            int widthTmp = DPIUtil.getAppWidth(myActivity) - DPIUtil.dip2px(12.0F) * 2;
            for (int i = 0; i < count; i++) {
                View tab = tabLayout.getTabAt(i);
                if (tab != null && tab.getLayoutParams() != null) {
                    tab.getLayoutParams().width = widthTmp / count;
                }
            }
            // A single tab shows its title in the single-promotion string format, in black.
            if (count == 1) {
                TextView tab = (TextView) tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.setText(thisActivity.getResources().getString(R.string.jshop_single_promotion_title, promotionFloor.getTitle(0)));
                    tab.setTextColor(thisActivity.getResources().getColor(R.color.black));
                }
            }
        } else {
            tabLayout.setDistributeEvenly(false);
        }
    }

    // 切换活动分类时发送的mta
    private void sendSaleTabMta() {
        // The label is shopId_type_title_sourceType_index. Type and title are written as "null"
        // when there is no current title, and the index is -1 when the title is not found.
        StringBuilder sb = new StringBuilder();
        sb.append(shopConfig.shopId).append("_").append(currentTitle == null ? "null" : currentTitle.type).append("_").append(currentTitle == null ? "null" : currentTitle.promotionTitle).append("_").append(shopConfig.getSourceType()).append("_").append(indexOfTitle(currentTitle));
        if (Log.D) {
            Log.d("JShopActivityFragment", "SendMta ShopProductActivity_SaleTab");
        }
        JDMtaUtils.sendCommonData(thisActivity, "ShopProductActivity_SaleTab", sb.toString(), "", thisActivity, "", "", "", "Shop_ProductActivity", shopConfig.shopId);
    }

    // 活动分类滑动切换时发送的mta
    final void sendSaleSlideMta(Promotion from, Promotion to) {
        // The label is fromType_fromErpId_toType_toErpId_fromIndex, and each missing side is
        // written as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(from == null ? "null" : from.type).append("_").append(from == null ? "null" : from.erpPromotionId).append("_").append(to == null ? "null" : to.type).append("_").append(to == null ? "null" : to.erpPromotionId).append("_").append(indexOfTitle(from));
        if (Log.D) {
            Log.d("JShopActivityFragment", "SendMta ShopProductActivity_SaleSlide");
        }
        JDMtaUtils.sendCommonData(thisActivity, "ShopProductActivity_SaleSlide", sb.toString(), "", thisActivity, "", "", "", "Shop_ProductActivity", shopConfig.shopId);
    }

    /**
     * An out-of-range position or a missing list throws; the error is only printed and
     * currentTitle keeps its previous value.
     */
    private void selectPromotionTitle(int position) {
        try {
            currentTitle = promotionFloor.promotions.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 得到活动的下标
    public final int indexOfTitle(Promotion promotion) {
        // Returns -1 for no floor, an empty floor or a null promotion. Otherwise it returns the
        // indexOf position, which is also -1 when the promotion is absent.
        if (promotionFloor == null || promotionFloor.count() <= 0) {
            return -1;
        }
        if (promotion == null) {
            return -1;
        }
        return promotionFloor.promotions.indexOf(promotion);
    }

    // 曝光埋点，只发送一次
    private void sendInfoExposeMta(JDJSONObject pageData) {
        // The flag is set before any block is checked, so a page with no exposed blocks still uses
        // up the single send, with an empty label.
        if (infoExposed || pageData == null) {
            return;
        }
        infoExposed = true;
        //拼接key 0：秒杀，1：gwred，2：优惠券
        // 3：签到，4：营销tab，5：热卖商品
        // 0_1_2 这种，用下划线作为连接线
        StringBuilder sb = new StringBuilder();
        String[] keys = new String[]{"secKillPage", "gwredPage", "couponInfos",
                "signInfo", "promotionFloorInfo"};
        // Keys are checked in a fixed order, so codes always appear in ascending order. For
        // example, a seckill page with data, non-empty coupons and a signInfo whose isSign is 1
        // give "0_2_3".
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (pageData.containsKey(key)) {
                // 处理秒杀
                if ("secKillPage".equals(key)) {
                    JDJSONObject jsonObject = pageData.optJSONObject("secKillPage");
                    if (jsonObject != null) {
                        JDJSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            sb.append("0").append("_");
                        }
                    }
                    //处理GWRED
                } else if ("gwredPage".equals(key)) {
                    JDJSONObject jsonObject = pageData.optJSONObject("gwredPage");
                    if (jsonObject != null) {
                        JDJSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            sb.append("1").append("_");
                        }
                    }
                    //处理优惠券
                } else if ("couponInfos".equals(key)) {
                    JDJSONArray couponInfos = pageData.optJSONArray("couponInfos");
                    if (couponInfos != null && !couponInfos.isEmpty()) {
                        sb.append("2").append("_");
                    }
                    //处理签到
                } else if ("signInfo".equals(key)) {
                    JDJSONObject signInfo = pageData.optJSONObject("signInfo");
                    if (signInfo != null) {
                        int isSign = signInfo.optInt("isSign");
                        // isSign values 3 and 4 are left out; any other value adds code 3.
                        if (isSign != 3 && isSign != 4) {
                            sb.append("3").append("_");
                        }
                    }
                } else if ("promotionFloorInfo".equals(key)) {
                    JDJSONObject promotionFloorInfo = pageData.optJSONObject("promotionFloorInfo");
                    if (promotionFloorInfo != null) {
                        int promotionType = promotionFloorInfo.optInt("type");
                        // Type 1 counts when firstTabFirstPageSkuList is present, even if it is
                        // empty; type 2 needs hotWareInfoList.
                        if (promotionType == 1) {
                            JDJSONArray object = promotionFloorInfo.optJSONArray("firstTabFirstPageSkuList");
                            if (object != null) {
                                sb.append("4").append("_");
                            }
                        } else if (promotionType == 2) {
                            JDJSONObject object = promotionFloorInfo.optJSONObject("hotWareInfoList");
                            if (object != null) {
                                sb.append("5").append("_");
                            }
                        }
                    }
                }
            }
        }
        String key = sb.toString();
        // Removes the trailing separator left after the last code.
        if (key.endsWith("_")) {
            key = key.substring(0, key.length() - 1);
        }
        if (Log.D) {
            Log.d("JShopActivityFragment", "SendMta ShopProductActivity_InfoExpo");
        }
        JDMtaUtils.sendCommonData(thisActivity, "ShopProductActivity_InfoExpo", key, "", thisActivity, "", "", "", "Shop_ProductActivity", shopConfig.shopId);
    }

    /**
     * Without hasPromotionFloor this posts a RefreshFloorRunnable. Otherwise it shows an adapter
     * built from null items, marked as the last category, using the current columnCount and
     * promotionType.
     */
    private void showHotWaresFallback() {
        if (!hasPromotionFloor) {
            postLoadTask();
        } else {
            productList.setAdapter(createAdapter((ArrayList) null));
            productList.updateFooter(R.string.jshop_pro_last_category, true,
                    true);
            productList.setOnScrollListener(scrollListener);
        }
    }

    // 用返回的json显示当前分类的商品
    final void showWaresFromJson(String json) {
        // The first call creates hotWareAdapter and sets the list adapter from json. Later calls
        // pass the new json to the same binder through setShopId and refresh its adapter, leaving
        // the list adapter in place.
        if (hotWareAdapter == null) {
            hotWareAdapter = new com.jd.lib.jshop.jshop.adapter.ProductListBinder(myActivity);
            productList.setAdapter(hotWareAdapter.createEmptyAdapter(json));
        } else {
            hotWareAdapter.setShopId(json);
            if (hotWareAdapter.getAdapter() != null) {
                hotWareAdapter.getAdapter().notifyDataSetChanged();
            }
        }
        // The footer follows lastCategory, which onTabClicked sets from the clicked position.
        productList.setFooterText(lastCategory ? R.string.jshop_pro_last_category : R.string.jshop_pro_activity_category, lastCategory);
        productList.setOnScrollListener(scrollListener);
    }

    // 显示异常界面
    final void showErrorView() {
        // Hides the list and shows only the first tip line at 17sp, using errorTips when it is
        // non-empty.
        productList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        tipText2.setVisibility(View.GONE);
        tipText3.setVisibility(View.GONE);
        tipButton.setVisibility(View.GONE);
        tipImage.setBackgroundResource(com.weltetia.common.R.drawable.y_04);
        tipText1.setVisibility(View.VISIBLE);
        tipText1.setTextSize(17.0F);
        if (TextUtils.isEmpty(errorTips)) {
            tipText1.setText(R.string.jshop_promotion_error_tips);
        } else {
            tipText1.setText(errorTips);
        }
        // The 20dp header offset applies only inside a JShopBaseMainActivity.
        if (getActivity() != null && getActivity() instanceof JShopBaseMainActivity) {
            emptyView.setHeaderOffset(DPIUtil.dip2px(20.0F));
        }
    }

    //创建商品列表Adapter
    final MySimpleAdapter createAdapter(ArrayList<?> items) {
        // Each call replaces promotionAdapter with a new binder and reads currentTitle,
        // columnCount and promotionType at that moment, so those must be set first.
        promotionAdapter = new com.jd.lib.jshop.jshop.adapter.ProductListBinder(myActivity);
        return promotionAdapter.createAdapter(items, currentTitle, columnCount, promotionType);
    }

    final void postLoadTask() {
        post(new RefreshFloorRunnable(this));
    }

    @Override
    public final boolean checkDesignMode() {
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        return getActivity() instanceof JShopBaseMainActivity && ((JShopBaseMainActivity) getActivity()).isPreviewMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never consumes key events.
        return false;
    }

    @Override
    public void onDestroy() {
        // The React view is destroyed and nulled before unregistering, so no later lifecycle call
        // reaches it.
        if (reactRootView != null) {
            reactRootView.onDestroy();
            reactRootView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles three React messages. A coupon view change refetches at once, a sign-in only sets
     * signPending for onResume, and a height message resizes the React view.
     */
    public void onEventMainThread(JDReactMessageEvent event) {
        if (event != null) {
            String type = event.getType();
            Log.d("JShopActivityFragment", "receive react message " + String.valueOf(event.getEventParams()));
            if ("COUPONPAGEVIEWSTATUSCHANGEDNOTIFY".equals(type)) {
                logLifecycle("优惠券更新 " + type);
                fetchShopData(false);
            } else if ("JDREACTSHOPACTIVITYTABSIGN".equals(type)) {
                logLifecycle("签到抽奖 " + type);
                signPending = true;
            } else if ("JDREACTSHOPACTIVITYTABHEIGHT".equals(type)) {
                int height = 0;
                try {
                    // The height arrives as a double in dp; a missing or unparsable value leaves
                    // 0, which gives a zero-height view. For example, 180.0 at density 3 becomes
                    // 540px.
                    height = Double.valueOf(event.getEventParams().getDouble("height")).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (reactRootView != null) {
                    ViewGroup.LayoutParams lpp = reactRootView.getLayoutParams();
                    lpp.height = DpiUtil.dip2px(myActivity, height);
                    reactRootView.setLayoutParams(lpp);
                }
                // The first height message builds the promotion floor, and clearing the flag stops
                // later heights from building it again.
                if (needsFloorInit) {
                    refreshPromotionFloor();
                    needsFloorInit = false;
                }
            }
        }
    }

    /**
     * Any coupon event refetches the page without refresh.
     */
    public void onEventMainThread(JShopCouponRevceiveEvent event) {
        if (event != null) {
            fetchShopData(false);
        }
    }

    /**
     * Copies the horizontal scroll onto both strips so the in-list and pinned tabs stay aligned;
     * the vertical offset is always 0.
     */
    @Override
    public void onScrollChanged(int scrollX, int scrollY) {
        tabLayout.scrollTo(scrollX, 0);
        tabLayoutCopy.scrollTo(scrollX, 0);
    }

    @Override
    public void onTabClicked(int position) {

        // A repeat click on the current tab loads nothing; it only sends the tab MTA, and only
        // after the first click has passed.
        boolean sameTab = position == lastTabIndex; // 是否点自己

        if (sameTab) {
            if (tabMtaPending == 0) {
                sendSaleTabMta();
            }
            return;
        }
        lastTabIndex = position;

        // With no floor or no promotions no wares are loaded, but the MTA and list jump below
        // still run.
        int count = promotionFloor == null ? 0 : promotionFloor.count();
        if (count > 0) {
            // lastCategory is true only for the last position, for example position 2 of 3
            // promotions.
            lastCategory = (count - 1) == position;//最后一个活动标题
            selectPromotionTitle(position);
            // Resets the column count to 2 for every new tab, overriding the choice made in
            // onCreate.
            columnCount = 2;
            JSONObject param = new JSONObject();
            try {
                // Asks for page one with 20 items. promotionTitleId is 0 and type is omitted when
                // there is no current title.
                param.put("pageSize", "20");
                param.put("pageIdx", 1);
                long promotionTitleId = currentTitle == null ? 0 : currentTitle.erpPromotionId;
                int types = currentTitle == null ? -1 : currentTitle.type;
                param.put("promotionTitleId", promotionTitleId);
                if (types != -1) {
                    param.put("type", types);
                }
                param.put("venderId", venderIdNum);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }

            // The first load creates the loader with the jshop host, large page size and user
            // notices off. Later loads clear its second-mode items, update the binder's activity
            // info, swap the params and show page one again.
            if (wareLoader == null) {
                wareLoader = new CategoryListLoader(this, myActivity,
                        myActivity.getHttpGroupWithNPSGroup(), productList, loadingView,
                        "getPromotionWares", param);
                wareLoader.secondEnabled = true;
                wareLoader.enableSecondMode();
                wareLoader.host = com.weltetia.jdsdk.config.Configuration.getJshopHost();
                wareLoader.useLargePageSize();
                wareLoader.notifyUser = false;
                wareLoader.showPageOne();
            } else {
                wareLoader.clearSecondNextItems();
                if (promotionAdapter != null) {
                    promotionAdapter.setActivityInfo(currentTitle);
                }
                wareLoader.setJsonParams(param);
                wareLoader.showPageOne();
            }
        }

        // Sends the tab MTA for every click after the first, then clears the pending marker.
        if (tabMtaPending == 0) {
            sendSaleTabMta();
        }
        tabMtaPending = 0;

        // Jumps the list to its last header view only while the pinned strip is visible and only
        // on a tab's first visit.
        if (tabLayoutCopyContainer.getVisibility() == View.VISIBLE && !visitedTabs.contains(position)) {
            //移动列表
            productList.setSelection(productList.getHeaderViewsCount() - 1);
        }
        visitedTabs.add(position);
    }

    // 滚动超过一定位置时显示回顶部按钮
    final void updateGotoTop(int position) {
        // Above position 4 the button is shown with a 57dp bottom margin; otherwise it is set to
        // INVISIBLE, which keeps its space.
        if (position > 4) {
            gotoTopLayout.setVisibility(View.VISIBLE);
            int dip2px = DPIUtil.dip2px(57.0F);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gotoTopLayout.getLayoutParams();
            if (layoutParams.bottomMargin != dip2px) {
                layoutParams.bottomMargin = dip2px;
            }
        } else {
            gotoTopLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Supplies no React package and no loading view. A React body that cannot load sends no
     * height, so the promotion floor is built without it.
     */
    private final class ReactCallbackAdapter implements JDReactRootView.JDReactCallback {
        @Override
        public final ReactPackage getReactPackageManger() {
            return null;
        }

        @Override
        public final boolean isOpenLoadingView() {
            return false;
        }

        @Override
        public final void clearFresco() {

        }

        @Override
        public final void downloadFailed() {
            // Builds the floor once through FloorInitRunnable if no height message has done so
            // yet. Clearing the flag first stops a late height message from building it again.
            if (needsFloorInit) {
                needsFloorInit = false;
                post(new FloorInitRunnable(JShopActivityFragment.this));
            }
        }

        @Override
        public final void enablePVMta(boolean enable) {

        }

    }
}

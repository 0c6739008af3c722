package com.jd.lib.jshop.jshop;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JShopHeadFloorFragment;
import com.jd.lib.jshop.jshop.helper.FloorDataLoader;
import com.jd.lib.jshop.jshop.helper.ShopHomeRequester;
import com.jd.lib.jshop.jshop.helper.SimpleListener;
import com.jd.lib.jshop.jshop.ui.ImWareDialog;
import com.jd.lib.jshop.lifecycle.ModelClient;
import com.jd.lib.jshop.lifecycle.ModelRegistry;
import com.jd.lib.jshop.template.action.ShopNavigator;
import com.jd.lib.jshop.template.apm.report.ApmReporter;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshopcore.jshop.Entity.JShopHomeGuidBean;
import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordsResult;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.design.AppBarLayout;
import com.jd.lib.jshopcore.jshop.design.CoordinatorLayout;
import com.jd.lib.jshopcore.jshop.params.ShopHomeParams;
import com.jd.lib.jshopcore.jshop.params.TabParams;
import com.jd.lib.jshopcore.jshop.tab.TabInfo;
import com.jd.lib.jshopcore.jshop.utils.CompletionCallback;
import com.jd.lib.jshopcore.jshop.utils.IntentCallback;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.jd.lib.jshopcore.jshop.ui.JShopBuyerShowView;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewHeader;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.utils.DPIUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <pre>
 *     desc   : 店铺首页基类：解析启动参数，请求首页数据（基础信息、楼层、活动、扩展信息），
 *              标题栏（返回、搜索框、购物车、快捷功能和消息角标），错误页、签到、分享、弹窗、二楼和浮层
 * </pre>
 * The two home layouts (tabs and bottom menu) extend it and fill its hooks: the content layout,
 * the header fragment, the tabs and the floors.
 */
public abstract class JShopBaseMainActivity extends MyActivity implements DefaultHardwareBackBtnHandler {

    static final boolean DEBUG = Log.D;

    /**
     * The home's state, shared with its fragments (ShopConfig's one instance).
     */
    public final ShopConfig shopInfo = ShopConfig.getInstance();
    public String shopId = "", venderId = "", shopName = "";
    public SourceEntity source;

    // ---- requests and their state ----
    final ShopHomeRequester requester = new ShopHomeRequester(this);
    final ShopLoadStatus loadStatus = new ShopLoadStatus();
    /** An analytics event sent once the next home answer arrives ("" for none). */
    String pendingEventId = "";
    String pendingEventParam = "";
    /** The last floor and extend answers; an answer equal to the last is not bound again. */
    String lastFloorJson = "", lastExtendJson = "";
    boolean forceFloorUpdate, forceRebuild;
    long floorRequestStartTime;
    /** The shop's service phone: csh says the shop has one, cshNo is the number, extNo its extension. */
    boolean csh;
    String cshNo, extNo;
    /** The reload that the retry button and a user change post. */
    CompletionCallback pendingTask;
    /** Runs once the shop data is loaded again (after login the extend info carries the shop's pin). */
    private SimpleListener shopDataCallback;

    // ---- floors ----
    ArrayList<JshopFloorItem> floorItems = new ArrayList<>();
    final View.OnClickListener productClickListener = new FloorClickListener(this);
    final View.OnClickListener productMoreListener = new FloorMoreClickListener(this);
    final View.OnClickListener promotionClickListener = new ItemClickListener(this);
    final HotAreaItemClickHandler hotAreaListener = new HotAreaItemClickHandler(this);
    /** The home's navigator to topic wares and the member page. */
    final ShopHomeNavigator navigator = new ShopHomeNavigator(this);
    /** The floors are bound to the pages the first time; cleared by the subclass once its tabs show them. */
    boolean firstBind = true;
    /** The page the tabs show: 0 home, 1 all products, 2 promotion, 3 new, 4 dynamic. */
    int currentTab = 0;
    /** The page mode: tabMode 1 tabs, 0 none; layoutMode 1 floors with tabs, -1 default. */
    final PageMode pageMode = new PageMode();
    /** The floors' add to cart answers here: the cart badge counts, the picture flies to the cart. */
    public final ViewResultCallback callback = new CartBadgeCallback(this);
    /** The React engine of the template floors and the React tabs. */
    ShopReactInstance reactHelper;

    // ---- header, categories and hot words ----
    JShopHeadFloorFragment headFloorFragment;
    JDJSONArray categoryJson;
    JShopHomeGuidBean hotCategory;
    JShopHotWordsResult hotWordsResult;
    ImWareDialog imWareDialog;
    SimpleDraweeView tabGuideView;
    boolean resumed;

    // ---- views of the base layout ----
    View contentView;
    RelativeLayout errorContainer;
    ViewGroup errorView;
    com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper errorViewHelper;
    final View.OnClickListener retryClickListener = new RetryClickListener(this);
    View topBarLayout;
    View coverView;
    AutoCompleteTextView searchBox;
    ImageView backgroundView;
    AppBarLayout appBarLayout;
    CoordinatorLayout coordinatorLayout;
    // cart
    View cartBadgeView;
    TextView cartBadgeCount;
    ImageView cartAnimImage;
    // quick functions and messages
    ShopMenuPopupWindow menuPopup;
    View messageIcon, messageDot, messageNumberLayout;
    TextView messageNumberText;
    int messageCount, messageStyle;
    boolean showMessageDot, hasNewMessage, messageBadgeDisabled;
    final MessageBadgeHandler messageHandler = new MessageBadgeHandler(this);
    // share
    View shareBubble, shareGiftTip;
    final String shareGiftTipKey = "jshop_share_gift_tip";
    boolean hasShareGift;
    // sign-in gift
    SimpleDraweeView signImageView;
    int signType, signStatus = 3;
    String signActionUrl, signImageUrl;
    boolean activityPopupShown;
    // pop-ups (XView)
    XView xView;
    XViewHeader xViewHeader;
    ViewGroup xViewLayer, xViewContainer;
    View xViewLoadingView, fallbackView, xViewEntryCloseView;
    boolean isShopGiftPopup, wasFollowedBefore;
    // second floor and its guide
    View secondFloorTipView, loftGuideMask, loftGuideIcon;
    float secondFloorProgress;
    // float view
    View floatView;
    final int[] floatViewBounds = new int[4];
    boolean keepFloatViewPosition = true, floatViewNeedsRefresh = true;
    int floatViewBottomMargin, floatViewState, savedFloatViewState;
    // the dynamics' buyer show opened over the home
    public JShopBuyerShowView buyerShowView;

    /**
     * The content layout of the home, inflated into the base layout.
     */
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopInfo.baseActivity = this;
        setContentView(R.layout.jshop_main_base);
        contentView = getLayoutInflater().inflate(getLayoutResId(), (ViewGroup) findViewById(R.id.jshop_main_content), true);
        parseIntent(getIntent());
        initReact();
        initBaseViews();
        initViews();
        initHeadFloorFragment();
        prepareTabsArguments();
        initTabs();
        ModelRegistry.putModelIntoContainer(this, shopInfo);
        loadShop();
    }

    private void initReact() {
        try {
            reactHelper = new ShopReactInstance();
            reactHelper.onHostCreate();
            reactHelper.initInstance(this, String.valueOf(hashCode()), new ShopNavigator().createActionHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        for (IntentCallback callback : new ArrayList<>(intentCallbacks)) {
            callback.onIntent(intent);
        }
    }

    /**
     * Reads the Intent of onNewIntent and loads that shop again from its base info.
     */
    protected void refreshByIntent() {
        parseIntent(getIntent());
        firstBind = true;
        forceRebuild = true;
        loadShop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (reactHelper != null) {
            reactHelper.onHostResume(this, this);
        }
        onTabsResumed();
        messageHandler.sendEmptyMessage(1003);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (reactHelper != null) {
            reactHelper.onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (xView != null) {
            xView.destroyXView();
            xView = null;
        }
        if (shopInfo.baseActivity == this) {
            shopInfo.baseActivity = null;
            shopInfo.scrollListener = null;
            shopInfo.scrollEndListener = null;
        }
        ModelRegistry.removeClientFromAll(dataModel);
        ModelRegistry.removeClientFromAll(stateModel);
        if (reactHelper != null) {
            reactHelper.onHostDestroy(this);
        }
    }

    @Override
    public void onBackPressed() {
        // An open pop-up or buyer show closes first.
        if (xViewLayer != null && xViewLayer.getVisibility() == View.VISIBLE && xView != null) {
            xView.closeXView();
            return;
        }
        if (buyerShowView != null && buyerShowView.getParent() != null) {
            ((ViewGroup) buyerShowView.getParent()).removeView(buyerShowView);
            buyerShowView = null;
            return;
        }
        super.onBackPressed();
    }

    // ---------------------------------------------------------------------------------------------
    // The start Intent

    /**
     * The shop comes from brand.json ({shopId, shopname, venderId}), else from the shopId/venderId
     * extras; the other launch parameters (target tab, sorted skus, category product, search
     * words, source) are read into ShopConfig.intentBean.
     */
    final void parseIntent(Intent intent) {
        Bundle extras = intent == null || intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        String brandJson = extras.getString("brand.json");
        if (!TextUtils.isEmpty(brandJson)) {
            try {
                JSONObject brand = new JSONObject(brandJson);
                Iterator<String> keys = brand.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // brand.json names the shop; its values win over the extras of the same name.
                    extras.putString(key, brand.optString(key));
                }
                if (brand.has("shopname")) {
                    extras.putString("shopName", brand.optString("shopname"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ShopHomeParams params = ShopHomeParams.fromBundle(extras);
        if (!TextUtils.equals(params.shopId, shopInfo.shopId) || !TextUtils.equals(params.venderId, shopInfo.venderId)) {
            // another shop: the answers of the last one go
            shopInfo.baseConfig = null;
            shopInfo.baseInfo = null;
            shopInfo.baseInfoExtend = null;
            shopInfo.shopHomeFloorInfo = null;
            shopInfo.shopHomeActivityInfo = null;
            shopInfo.shopHomeExtendInfo = null;
            shopInfo.trackingFlag = "null";
        }
        shopId = params.shopId == null ? "" : params.shopId;
        venderId = params.venderId == null ? "" : params.venderId;
        shopName = params.shopName == null ? "" : params.shopName;
        source = params.source;

        shopInfo.intentBean = params;
        shopInfo.shopId = shopId;
        shopInfo.venderId = venderId;
        shopInfo.shopName = shopName;
        shopInfo.sourceInfo = source;
        shopInfo.source = source == null ? null : source.getSourceType();
        shopInfo.flt = params.getFlt();
        shopInfo.designMode = isPreviewMode();
        setShopId(shopId);
        setPageId("Shop_ShopMain");
    }

    /**
     * The home's requests carry the shop (shopId first, else venderId) and the product the home
     * was opened from.
     */
    protected void fillRequestParams(JSONObject body) {
        try {
            if (!TextUtils.isEmpty(shopId)) {
                body.put("shopId", shopId);
            } else if (!TextUtils.isEmpty(venderId)) {
                body.put("venderId", venderId);
            }
            if (shopInfo.intentBean != null && shopInfo.intentBean.getFloatProduct() != null) {
                body.put("sku", shopInfo.intentBean.getFloatProduct().sku);
                body.put("cid", shopInfo.intentBean.getFloatProduct().cateId);
            }
            if (source != null) {
                body.put("source", source.getSourceType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject requestParams() {
        JSONObject body = new JSONObject();
        fillRequestParams(body);
        return body;
    }

    // ---------------------------------------------------------------------------------------------
    // The home's requests

    /**
     * Starts the home from its base info; a home without a shop shows the error view.
     */
    final void loadShop() {
        if (TextUtils.isEmpty(shopId) && TextUtils.isEmpty(venderId)) {
            showErrorView(true);
            return;
        }
        requestShopData(null);
        requestHotWords();
    }

    /**
     * Asks for the base info; its answer asks for the floors, activity and extend info. A
     * callback runs once the shop data is loaded again (the extend info carries the shop's pin).
     */
    final void requestShopData(SimpleListener callback) {
        if (callback != null && shopInfo.baseInfo != null) {
            // bound again even when unchanged, so the callback runs
            forceRebuild = true;
            requester.requestExtendInfo(requestParams(), new ExtendInfoCallback(this, callback), false);
            return;
        }
        shopDataCallback = callback;
        loadStatus.reset();
        requester.requestBaseInfo(requestParams(), new ShopInfoCallback(this), true);
    }

    /**
     * The base info is bound: the floors, the activity and extend info follow.
     */
    final void requestShopContent() {
        requester.requestFloorInfo(requestParams(), new FloorInfoCallback(this), false);
        requester.requestActivityInfo(requestParams(), new ActivityInfoCallback(this), false);
        requester.requestExtendInfo(requestParams(), new ExtendInfoCallback(this, shopDataCallback), false);
        shopDataCallback = null;
        requestShopMenu();
    }

    /**
     * Reloads the whole home (pull to refresh, the XView's follow, a coupon taken by another user).
     */
    final void refreshData() {
        forceFloorUpdate = true;
        requestShopData(null);
    }

    /**
     * The signed-in user changed while the home showed (e.g. a coupon taken under another name):
     * the home is loaded again after the given delay.
     */
    public final void onLoginUserChanged(long delayMillis) {
        pendingTask = new ActivityRefreshCallback(this);
        reloadDelayed(delayMillis);
    }

    final void requestHotWords() {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("getHotWords");
        setting.setUseFastJsonParser(true);
        setting.setJsonParams(requestParams());
        setting.setEffect(0);
        setting.setListener(new HotWordsListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * The bottom menu of the menu layout (getShopMenu); the tabbed home has its menu in the floors.
     */
    public void requestShopMenu() {
    }

    /**
     * Records the floor request's result and time for the page's performance report.
     */
    final void reportFloorLoad(boolean isError, String message, JDJSONObject result) {
        String cost = String.valueOf(System.currentTimeMillis() - floorRequestStartTime);
        String templateId = result == null || TextUtils.isEmpty(result.optString("templateId")) ? "null" : result.optString("templateId");
        ApmReporter.recordBaseInfo(isError, message, String.valueOf(hashCode()), TextUtils.isEmpty(shopId) ? "null" : shopId,
                TextUtils.isEmpty(venderId) ? "null" : venderId, TextUtils.isEmpty(shopName) ? "null" : shopName,
                "null", templateId, "page_type_shop_home", "Shop_ShopMain", cost);
    }

    /**
     * Whether an extend answer carries the floors too (then the floors count as loaded).
     */
    final boolean containsFloorInfo(JDJSONObject answer) {
        JDJSONObject result = answer == null ? null : answer.optJSONObject("result");
        return result != null && result.optJSONArray("floors") != null;
    }

    /**
     * Both the floors and the extend info failed: the home has nothing to show.
     */
    final void checkLoadFailure() {
        if (loadStatus.floorInfoStatus != 1 && loadStatus.extendInfoStatus != 1 && floorItems.isEmpty()) {
            showErrorView(true);
        }
    }

    final void handleBaseInfoFailure() {
        showErrorView(true);
    }

    final void finishRefresh() {
        forceFloorUpdate = false;
        forceRebuild = false;
    }

    final void resetExtendInfo() {
        shopInfo.shopHomeExtendInfo = null;
        hotCategory = null;
    }

    final void prepareRetry() {
        lastFloorJson = "";
        lastExtendJson = "";
        forceRebuild = true;
        pendingTask = new ActivityRefreshCallback(this);
    }

    final void reloadDelayed(long delayMillis) {
        post(new PendingTaskRunnable(this), (int) delayMillis);
    }

    // ---------------------------------------------------------------------------------------------
    // Binding the answers

    /**
     * The shop of the base info: ids and name, categories, a closed shop's bar, the header.
     */
    final void bindBaseInfo() {
        shopId = shopInfo.shopId;
        venderId = shopInfo.venderId;
        shopName = shopInfo.shopName;
        setShopId(shopId);
        categoryJson = shopInfo.baseInfo.shopCategories;
        if (shopInfo.baseInfo.closed) {
            hideFavBar();
        }
        if (headFloorFragment != null) {
            Bundle args = new Bundle();
            args.putString("shopId", shopId);
            args.putString("venderId", venderId);
            args.putString("shopName", shopName);
            headFloorFragment.setArguments(args);
            headFloorFragment.setHeaderReady();
            headFloorFragment.checkGiftPopup();
        }
        post(new SearchHintUpdater(this));
        applyTabMode();
        refreshTabs();
        onHeaderLoaded();
    }

    /**
     * The extend part of the base info: the one-hour delivery bar and the closed-shop banner.
     */
    final void bindBaseInfoExtend() {
        layoutHeaderBanners();
    }

    /**
     * Parses the floors with the home's click listeners and hands them to the pages.
     */
    final void renderFloors() {
        FloorDataLoader loader = new FloorDataLoader(this);
        loader.loadFloors(promotionClickListener, productClickListener, productMoreListener, hotAreaListener);
        floorItems = loader.getFloorItems();
        // the pages that watch the home's models (the menu layout's) get the floors from it
        ModelRegistry.putModelIntoContainer(this, loader);
        bindFloors(floorItems);
        refreshFloors(floorItems);
    }

    final void onFloorLoadFinished() {
        onContentLoaded();
        if (isSecondFloorDisabled()) {
            // no second floor: no guide to it
            applyPageConfig(shopInfo.baseConfig);
            afterLoftGuide();
        } else {
            post(new LoftGuideRunnable(this));
        }
    }

    /**
     * The models the pages watch have changed.
     */
    final void notifyDataChanged() {
        ModelRegistry.notifyModelChanged(shopInfo);
        if (shopInfo.shopHomeActivityInfo != null && shopInfo.shopHomeExtendInfo != null) {
            updateFollowText();
        }
    }

    /**
     * The bottom bar follows the floors (template 92) and the extend info.
     */
    final void refreshNavigation() {
        updateBottomBar();
    }

    final void onExtendInfoLoaded() {
        if (shopInfo.shopHomeExtendInfo != null) {
            hotCategory = shopInfo.shopHomeExtendInfo.guidBean;
            wasFollowedBefore = shopInfo.shopHomeExtendInfo.followed;
        }
    }

    /**
     * The extend info's tab target: the tabs are shown again, an activity target selects the
     * activity tab.
     */
    final void updateTabs(TabInfo tabInfo) {
        refreshTabs();
        if (tabInfo != null && "activity".equals(tabInfo.type)) {
            switchToActivityTab();
        }
    }

    /**
     * The activity info is in the header: the menu layout hears that the header is ready.
     */
    final void refreshHeader() {
        if (headFloorFragment != null) {
            headFloorFragment.postRefreshFav();
        }
    }

    /**
     * The share entry: a share gift shows the bubble and the quick menu's gift item.
     */
    final void refreshShareEntry() {
        if (shareBubble != null) {
            shareBubble.setVisibility(hasShareGift ? View.VISIBLE : View.GONE);
        }
        if (menuPopup != null) {
            menuPopup.updateShareItem(hasShareGift);
        }
    }

    /**
     * The activity info's pop-up: its page opens in the pop-up layer once.
     */
    final void showActivityPopup(String content, String link) {
        if (!TextUtils.isEmpty(link)) {
            activityPopupShown = true;
            showXViewPopup(link, false);
        }
    }

    final void onHotWordsLoaded() {
        post(new SearchHintUpdater(this));
    }

    final String getSearchHint() {
        if (shopInfo.intentBean != null && shopInfo.intentBean.allProductTabInfo != null
                && !TextUtils.isEmpty(shopInfo.intentBean.allProductTabInfo.keyword)) {
            return shopInfo.intentBean.allProductTabInfo.keyword;
        }
        return hotWordsResult == null ? null : hotWordsResult.title;
    }

    public final String getCateJson() {
        return categoryJson == null ? "" : categoryJson.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Views of the base layout

    private void initBaseViews() {
        topBarLayout = findViewById(R.id.jshop_search_title);
        coverView = findViewById(R.id.jshop_main_cover);
        backgroundView = (ImageView) findViewById(R.id.jshop_main_bg);
        errorContainer = (RelativeLayout) findViewById(R.id.jshop_main_error_container);
        setTitleBack(findViewById(R.id.jshop_main_back));
        searchBox = (AutoCompleteTextView) findViewById(R.id.jshop_main_search_box);
        searchBox.setFocusable(false);
        searchBox.setOnClickListener(new SearchClickListener(this));
        searchBox.setOnKeyListener(new SearchKeyListener(this, searchBox));
        findViewById(R.id.jshop_product_list_cart).setOnClickListener(new CartClickListener(this));
        cartBadgeView = findViewById(R.id.jshop_main_cart_badge);
        cartBadgeCount = (TextView) findViewById(R.id.jshop_main_cart_count);
        cartAnimImage = (ImageView) findViewById(R.id.jshop_main_cart_anim);
        findViewById(R.id.jshop_main_quick_function).setOnClickListener(new QuickFunctionClickListener(this));
        messageIcon = findViewById(R.id.jshop_main_message_icon);
        messageDot = findViewById(R.id.jshop_main_message_dot);
        messageNumberLayout = findViewById(R.id.jshop_main_message_num_layout);
        messageNumberText = (TextView) findViewById(R.id.jshop_main_message_num);
        shareBubble = findViewById(R.id.jshop_main_share_bubble);
        shareBubble.setOnClickListener(new ShareBubbleClickListener(this));
        shareGiftTip = findViewById(R.id.jshop_main_share_gift_tip);
        signImageView = (SimpleDraweeView) findViewById(R.id.jshop_main_sign);
        signImageView.setOnClickListener(new ActivityClickListener(this));
        findViewById(R.id.jshop_cancel_follow_layout).setOnClickListener(new CancelFollowClickListener(this));
        xViewLayer = (ViewGroup) findViewById(R.id.jshop_main_xview_layer);
        xViewLayer.setOnTouchListener(new VisibilityTouchListener(this));
        xViewHeader = (XViewHeader) findViewById(R.id.jshop_main_xview_header);
        xViewHeader.setOnClickListener(new XViewCloseClickListener(this));
        xViewEntryCloseView = findViewById(R.id.jshop_main_xview_entry_close);
        xViewContainer = (ViewGroup) findViewById(R.id.jshop_main_xview_container);
        xViewLoadingView = findViewById(R.id.jshop_main_xview_loading);
        fallbackView = findViewById(R.id.jshop_main_xview_fallback);
        secondFloorTipView = findViewById(R.id.jshop_main_second_floor_tip);
        loftGuideMask = findViewById(R.id.jshop_main_loft_guide);
        loftGuideIcon = findViewById(R.id.jshop_main_loft_guide_icon);
        loftGuideMask.setOnClickListener(new LoftGuideClickListener(this));
        floatView = findViewById(R.id.jshop_main_float_view);
        floatViewBottomMargin = DPIUtil.dip2px(50);
        floatView.setOnTouchListener(new FloatViewTouchListener(this, DPIUtil.getAppWidth(this), DPIUtil.getAppHeight(this)));
        floatView.getViewTreeObserver().addOnGlobalLayoutListener(new FloatViewLayoutListener(this));
        // the nested header of the content, if the content has one
        appBarLayout = findView(contentView, AppBarLayout.class);
        coordinatorLayout = findView(contentView, CoordinatorLayout.class);
        if (appBarLayout != null && coordinatorLayout != null) {
            appBarLayout.setOnTouchListener(new AppBarTouchListener(this));
        }
        // the header's pull: the second floor
        shopInfo.scrollListener = new SecondFloorScrollListener(this);
        shopInfo.scrollEndListener = new CoordinateResetListener(this);
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows the error view over the content (true), or the content again (false).
     */
    final void showErrorView(boolean show) {
        post(new ErrorViewUpdater(this, show));
    }

    final void onErrorViewShown() {
        hideFavBar();
    }

    /**
     * Applies the home's page config: its big background image shows behind transparent pages.
     */
    final void applyPageConfig(ShopHomeBaseConfig config) {
        String background = config == null ? null : config.bigBgImgUrl;
        if (TextUtils.isEmpty(background)) {
            backgroundView.setVisibility(View.GONE);
            setTransparentBackground(false);
        } else {
            backgroundView.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(background, backgroundView);
            setTransparentBackground(true);
        }
    }

    final void afterLoftGuide() {
        if (shopInfo.shopHomeActivityInfo != null && !TextUtils.isEmpty(shopInfo.shopHomeActivityInfo.isvImgUrl)) {
            floatView.setVisibility(View.VISIBLE);
            if (floatView instanceof SimpleDraweeView) {
                JDImageUtils.displayImage(shopInfo.shopHomeActivityInfo.isvImgUrl, (SimpleDraweeView) floatView);
            }
        }
        showTabGuide();
    }

    // ---------------------------------------------------------------------------------------------
    // Search, cart, quick functions, messages

    /**
     * The in-shop search page with its hot words.
     */
    final void openSearch() {
        Intent intent = new Intent(this, JshopSearchWordActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("venderId", venderId);
        intent.putExtra("shopName", shopName);
        if (hotWordsResult != null) {
            intent.putExtra("hot_word_result_bean", hotWordsResult);
        }
        intent.putExtra("source", source);
        startActivity(intent);
    }

    /**
     * The shop's products for the typed word.
     */
    final void searchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("page_id", "Shop_SearchList");
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", shopName);
        intent.putExtra("keyWord", keyword);
        intent.putExtra("searchType", "4");
        intent.putExtra("cateJSON", getCateJson());
        intent.putExtra("type", 1);
        intent.putExtra("source", new SourceEntity("search", keyword));
        com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper.gotoJShopProductList(this, intent.getExtras());
    }

    /**
     * The message centre's unread count and red dot are read again (the host's messages).
     */
    final void refreshMessageCount() {
        refreshMessageState();
    }

    /**
     * Shows the badge of the current message state.
     */
    final void refreshMessageState() {
        Message msg = Message.obtain(messageHandler, 9999);
        Bundle data = new Bundle();
        data.putInt("style", showMessageDot ? 1 : messageCount > 0 ? messageStyle : 2);
        data.putInt("num", messageCount);
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * Pops the badge (or the share gift icon) in.
     */
    final void updateMessageNumberAnim(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.0f).setDuration(300).start();
        ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.0f).setDuration(300).start();
    }

    /**
     * Closes the quick-function menu and the IM ware picker.
     */
    final void dismissPopups() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        if (imWareDialog != null && imWareDialog.isShowing()) {
            imWareDialog.dismiss();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Shop detail, sign-in, links

    /**
     * The shop detail page with the home's counts (the logo, the quick menu, floors of type 6).
     */
    public final void openShopDetail() {
        if (shopInfo.shopHomeExtendInfo == null || shopInfo.baseInfo == null) {
            return;
        }
        com.jd.lib.jshop.mvp.navigation.ProductNavigator.openShopDetail(this, shopId, getCateJson(),
                shopInfo.shopHomeExtendInfo, shopInfo.baseInfo);
    }

    /**
     * The sign-in gift entry: after login its page (or the host's sign-up page).
     */
    final void handleActionClick() {
        LoginUserHelper.getInstance().executeLoginRunnable(this, new SignUpRunnable(this));
    }

    /**
     * A compass link opens after login with the shop's pin appended.
     */
    public final void openCompassLink(String url) {
        LoginUserHelper.getInstance().executeLoginRunnable(this, new AppendPinRunnable(this, url));
    }

    /**
     * The follow gift dialog's result: the shop is followed and its gift drawn.
     */
    final void handleGiftResult() {
        if (shopInfo.shopHomeExtendInfo != null) {
            shopInfo.shopHomeExtendInfo.followed = true;
        }
        refreshData();
    }

    // ---------------------------------------------------------------------------------------------
    // Pop-ups (XView)

    /**
     * A red packet of the shop's ISV: in the header (header) or over the page.
     */
    public final void showIsvRedPacket(String url, boolean header) {
        if (header) {
            if (xView != null) {
                xView.destroyXView();
            }
            xView = new XView(this, xViewHeader, url, new XViewEventHandler(this));
            xViewHeader.state = 101;
            xView.startXView();
        } else {
            showXViewPopup(url, true);
        }
    }

    /**
     * The card collecting page of a follow activity, over the page.
     */
    public final void showCardCollect(String url) {
        showXViewPopup(url, true);
    }

    final void showXViewPopup(String url, boolean giftPopup) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        isShopGiftPopup = giftPopup;
        xViewLayer.removeAllViews();
        xView = new XView(this, xViewLayer, url, new XViewEventHandler(this));
        xView.startXView();
    }

    final void onXViewPopupClosed() {
        xViewLayer.removeAllViews();
        if (shopInfo.shopHomeExtendInfo != null && shopInfo.shopHomeExtendInfo.followed && !wasFollowedBefore) {
            refreshData();
        }
    }

    final void onXViewRemoved() {
        updateFollowText();
    }

    final void restoreHeaderStyle() {
        if (topBarLayout != null) {
            topBarLayout.setBackgroundColor(0);
        }
    }

    /**
     * The ISV card was closed: its entry (the float view) shows again.
     */
    final void reloadXView() {
        xViewContainer.removeAllViews();
        xViewContainer.setVisibility(View.GONE);
        fallbackView.setVisibility(View.GONE);
        afterLoftGuide();
    }

    // ---------------------------------------------------------------------------------------------
    // Second floor, float view

    final boolean isSecondFloorDisabled() {
        return shopInfo.shopHomeActivityInfo == null || TextUtils.isEmpty(shopInfo.shopHomeActivityInfo.secondFloor)
                || headFloorFragment == null;
    }

    final void updateSecondFloorScroll(int scrollY) {
        if (coverView != null) {
            coverView.setTranslationY(-scrollY);
        }
    }

    final void updateSecondFloorProgress(float progress) {
        secondFloorTipView.setAlpha(Math.min(1f, progress));
    }

    final void onSecondFloorTipShown() {
        if (secondFloorTipView instanceof TextView) {
            ((TextView) secondFloorTipView).setText(shopInfo.shopHomeActivityInfo.secondFloor);
        }
    }

    final void onSecondFloorTipHidden() {
        secondFloorProgress = 0;
    }

    final void resetSecondFloorState() {
        secondFloorTipView.setTranslationY(0);
        updateSecondFloorScroll(0);
    }

    /**
     * The second floor is the shop's campaign page.
     */
    final void jumpToSecondFloor() {
        resetSecondFloorState();
        topBarLayout.setVisibility(View.VISIBLE);
        secondFloorTipView.setVisibility(View.GONE);
        Intent intent = new Intent(this, com.jd.lib.jshop.JShopActivityActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("venderId", venderId);
        intent.putExtra("shopName", shopName);
        startActivity(intent);
    }

    final void refreshFloatViewBounds() {
        floatViewNeedsRefresh = false;
        if (floatView.getWidth() > 0) {
            int width = DPIUtil.getAppWidth(this);
            floatViewBounds[0] = width - floatView.getWidth();
            floatViewBounds[1] = floatView.getTop();
            floatViewBounds[2] = width;
            floatViewBounds[3] = floatView.getTop() + floatView.getHeight();
        }
    }

    /**
     * The float view (the activity info's ISV entry) opens its card over the page.
     */
    final void onFloatViewClicked() {
        if (shopInfo.shopHomeActivityInfo != null && !TextUtils.isEmpty(shopInfo.shopHomeActivityInfo.isvUrl)) {
            xViewLoadingView.setVisibility(View.VISIBLE);
            xViewContainer.removeAllViews();
            new XView(this, xViewContainer, shopInfo.shopHomeActivityInfo.isvUrl, new XViewLoadCallback(this)).startXView();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Calls of the pages

    /**
     * A page's list scrolls (idle false) or rests (idle true): the float view and the bottom bar
     * hide while it scrolls.
     */
    public final void setScrollIdle(boolean idle) {
        floatViewState = idle ? 0 : 1;
        if (floatView.getVisibility() != View.GONE) {
            floatView.animate().alpha(idle ? 1f : 0.3f).setDuration(200).start();
        }
        switchTab(new TabParams.Builder().setTabIndex(idle ? 1 : 0).build());
    }

    /**
     * A page's list moved from one first position to another.
     */
    public void onListScrolled(int newPosition, int oldPosition) {
    }

    /**
     * A page asks for the bottom bar: tab index 0 hides it, 1 shows it.
     */
    public void switchTab(TabParams params) {
    }

    /**
     * The header scrolls back to its top (the header shows whole).
     */
    public final void scrollHeaderToTop() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        shopInfo.listAtTop = true;
    }

    /**
     * The header's pull (second floor) is on for the home and activity tabs.
     */
    public final void setHomeTabMode(boolean homeMode) {
        shopInfo.scrollEnabled = homeMode;
    }

    public final boolean isScrollEnabled() {
        return shopInfo.scrollEnabled;
    }

    /**
     * The home floors page shows: its page view is sent.
     */
    public final void onHomePageShow() {
        currentTab = 0;
        sendPv();
    }

    public final void sendPv() {
        JDMtaUtils.sendPagePv(this, this, shopInfo.getPageParam(), "Shop_ShopMain", shopId);
    }

    /**
     * The flash-sale floor's "more" shows the promotion tab.
     */
    public final void toPromotionView() {
        selectSecondTab();
    }

    /**
     * The home is in front (a page asks before it plays or reports).
     */
    public final boolean isMainShopSelected() {
        return resumed;
    }

    public int getCurrentTabIndex() {
        return currentTab;
    }

    /**
     * The tag of the page shown ("home", "allProduct", "promotion", ...).
     */
    public String getPageTag() {
        return "home";
    }

    final ArrayList<IntentCallback> intentCallbacks = new ArrayList<>();

    /**
     * A page hears the Intents of the home (onNewIntent).
     */
    public final void addIntentCallback(IntentCallback callback) {
        if (callback != null) {
            intentCallbacks.add(callback);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Models of the menu layout's pages

    final ModelClient dataModel = new HomeModelClient(this, false);
    final ModelClient stateModel = new HomeModelClient(this, true);

    // ---------------------------------------------------------------------------------------------
    // Hooks of the two home layouts

    protected void initViews() {
    }

    protected void initHeadFloorFragment() {
    }

    protected void prepareTabsArguments() {
    }

    protected void initTabs() {
    }

    protected void onTabsResumed() {
    }

    protected void applyTabMode() {
    }

    protected void refreshTabs() {
    }

    protected void layoutHeaderBanners() {
    }

    protected void updateBottomBar() {
    }

    protected void onHeaderLoaded() {
    }

    protected void onContentLoaded() {
    }

    protected void updateFollowText() {
    }

    protected void onHeaderScroll(float offsetY) {
    }

    protected void switchToActivityTab() {
    }

    /**
     * The floors were parsed: the pages get them.
     */
    protected void bindFloors(ArrayList<JshopFloorItem> floorList) {
        floorItems = floorList;
    }

    /**
     * The floors were parsed (first time and after): the tabs show them.
     */
    protected void refreshFloors(ArrayList<JshopFloorItem> floorList) {
    }

    public void setTransparentBackground(boolean transparent) {
    }

    public void selectSecondTab() {
    }

    public void resetTabsIfDefault() {
    }

    public void showTabGuide() {
    }

    public void hideFavBar() {
    }

    public String getShopTag() {
        return "";
    }

    /**
     * A template floor sets the floors it suspends.
     */
    public void updateFloors(ReadableArray data) {
    }

    public void onReactViewShown() {
    }

    public void onReactViewHidden() {
    }
}

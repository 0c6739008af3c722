/*
 * Shop promotion page. onResume requests the page over HTTP when the login name is empty or has
 * changed. parsePageData turns the response into floor items, a title, an optional popup or
 * floating React template, share settings and a page-data message for the shared React instance.
 * Every view change it makes is posted through runOnUiThread as a small task object that holds the
 * activity. The React instance is created in onCreate and is driven through host create, resume,
 * pause and destroy by the lifecycle callbacks. This object's hashCode serves as its page and
 * template key. The static helpers take the activity as an argument and work on its
 * package-private fields.
 */
package com.jd.lib.jshop;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.jshop.ui.JshopTitle;
import com.jd.lib.jshop.template.HomeFloorsAdapter;
import com.jd.lib.jshop.template.action.ShopNavigator;
import com.jd.lib.jshop.template.apm.report.ApmReporter;
import com.jd.lib.jshop.template.callback.ShopCallback;
import com.jd.lib.jshop.template.floor.template.TemplateReactRootView;
import com.jd.lib.jshop.template.floor.template.sender.message.PageDataMessage;
import com.jd.lib.jshop.template.floor.template.sender.message.PageShowStatusMessage;
import com.jd.lib.jshop.template.floor.template.sender.message.RemovePageDataMessage;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshop.template.ui.JShopFloatingEventLayout;
import com.jd.lib.jshop.template.ui.RoundAngleLayout;
import com.jd.lib.jshop.template.ui.SuspendTemplateView;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeHelperListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

public class JShopActivityActivity extends MyActivity
        implements DefaultHardwareBackBtnHandler, ShopCallback {

    /**
     * Filled from the 'source' intent extra. It stays null when the extra is absent, and
     * parsePageData then sends a null sourceType.
     */
    public SourceEntity source;
    /**
     * Created the first time showNetworkState runs and reused for every later error or end screen.
     */
    private ErrorViewHelper loadingHelper = null;
    /**
     * A single show-status message reused by onResume and onPause; its show flag is set just
     * before each send.
     */
    private PageShowStatusMessage pageState;
    /**
     * Guards the finishing branch of onPause, so the page-removal message and the host destroy run
     * at most once.
     */
    private boolean finishHandled = false;
    /**
     * Login name seen at the last page request. Because it starts empty, the first onResume always
     * requests the page.
     */
    private String loginName = "";

    /**
     * Created in onCreate before initInstance; its action handler is passed to the React instance
     * on create and on every resume.
     */
    private ShopNavigator templateConfig;
    JShopFloatingEventLayout popupView;
    // 店铺楼层集合
    ArrayList<JshopFloorItem> floorItems = new ArrayList<>();
    private String venderId;
    String shopId;
    private String projectId;
    /**
     * Root view of the single popup or floating template; templateAdded stops a second one from
     * being built.
     */
    TemplateReactRootView reactRootView = null;
    /**
     * parsePageData calls this without a null check, so it must already exist; onCreate and
     * onResume both create it when it is null.
     */
    ShopReactInstance reactManager = null;
    /**
     * Set by whichever add helper runs first and never reset in this class. Later floating layers,
     * including those from refreshFloor, are therefore skipped.
     */
    boolean templateAdded = false;
    HomeFloorsAdapter templateManager;
    private RoundAngleLayout floatRoundAngleLayout;
    private ImageView popupCloseButton;
    SuspendTemplateView suspendTemplateView;

    JshopTitle title;
    LinearLayout endLayout;
    ListView listView;
    private RelativeLayout contentLayout;
    RelativeLayout floatingViewRect;
    JShopFloatingEventLayout floatingEventLayout;
    RoundAngleLayout roundAngleLayout;
    RelativeLayout floatingViewContainer;
    String pageId;
    String shopName;
    String projectName;
    // 分享的信息
    JDJSONObject shareInfo = null;
    // 浮层是否显示
    boolean popupVisible = false;
    Handler handler = new Handler();
    /**
     * reportLoadResult reports the milliseconds elapsed since this value.
     */
    long startTime = 0;
    int[] sizes = new int[4];
    /**
     * Read in onCreate and added to the top margin of the floating layout.
     */
    int statusBarHeight = 0;
    LinearLayout floatContainer;
    /**
     * paused and resumed are flipped together in onResume and onPause; clearResumed resets resumed
     * on its own.
     */
    boolean paused = false;
    boolean resumed = false;
    // 浮动按钮的状态
    private int floatingState = 1;
    // 新的浮动按钮状态
    private int newFloatingState = 0;

    // The title's share button
    static void setBarVisibility(JShopActivityActivity activity, int value) {
        // Skipped while title is null, that is, before onCreate has bound it.
        if (activity.title != null) {
            activity.title.setRightVisibility(value);
        }
    }

    // 解析页面数据并在主线程刷新界面
    static void parsePageData(JShopActivityActivity activity, JDJSONObject data) {
        // Cleared before parsing, so a repeated request from refreshFloor or a login change
        // replaces the floors instead of appending to them.
        activity.floorItems.clear();
        // A response without a 'result' object ends in the error view branch at the bottom.
        JDJSONObject result = data.getJSONObject("result");
        if (result != null) {
            String projectName = result.getString("projectName");
            activity.shopName = result.getString("shopName");
            activity.pageId = result.optString("pageId");
            // The title changes only for a non-empty projectName. Otherwise the field keeps the
            // empty string that requestPage set.
            if (!TextUtils.isEmpty(projectName)) {
                activity.projectName = projectName;
                activity.runOnUiThread(new ShowTitleRunnable(activity, projectName));
            }
            String bizCode = result.getString("bizCode");
            // Only bizCode "0" or "1" counts as a usable page. Any other value, or a missing one,
            // only hides the loading view.
            if (!TextUtils.isEmpty(bizCode) && (bizCode.equals("0") || bizCode.equals("1"))) {
                JDJSONArray floors = result.getJSONArray("activityFloors");
                if (floors != null) {
                    int size = floors.size();
                    for (int index = 0; index < size; index++) {
                        // Only top-level floors are kept; entries with a parentId or a tabKey are
                        // skipped. Example: of [{}, {parentId:"7"}, {tabKey:"a"}], only the first
                        // becomes a floor item.
                        if (floors.getJSONObject(index) != null
                                && TextUtils.isEmpty(floors.getJSONObject(index).getString("parentId"))
                                && TextUtils.isEmpty(floors.getJSONObject(index).getString("tabKey"))) {
                            JshopTemplateFloorItem item = new JshopTemplateFloorItem(floors.getJSONObject(index));
                            activity.floorItems.add(item);
                        }
                    }
                }
                // Adapter setup is posted only when at least one floor passed the filter.
                if (activity.floorItems != null && activity.floorItems.size() > 0) {
                    activity.runOnUiThread(new InitAdapterTask(activity));
                }
                JDJSONObject floatingLayer = result.getJSONObject("floatingLayer");
                if (floatingLayer != null) {
                    JshopTemplateFloorItem item = new JshopTemplateFloorItem(floatingLayer);
                    int floatType;
                    // A missing or non-integer floatType throws during unboxing or parsing and
                    // falls back to 0. The value 0 posts no floating task; only 1 and 2 post one.
                    try {
                        floatType = floatingLayer.getInteger("floatType");
                    } catch (Exception e) {
                        e.printStackTrace();
                        floatType = 0;
                    }
                    if (floatType == 1) {
                        activity.runOnUiThread(new FloorBindTask(activity, result, item, floatingLayer));
                    }
                    if (floatType == 2) {
                        activity.runOnUiThread(new FloorRefreshTask(activity, result, item, floatingLayer));
                    }
                }
                // The whole response, not only result, is forwarded to the React side. It is keyed
                // by this activity's hashCode, the same key the templates use.
                String dataString = data.toString();
                if (!StringUtil.isEmpty(dataString)) {
                    String sourceType = activity.source != null ? activity.source.getSourceType() : null;
                    PageDataMessage.PageData pageData = new PageDataMessage.PageData();
                    pageData.pageId = String.valueOf(activity.hashCode());
                    pageData.pageType = "page_type_shop_promotion";
                    pageData.pageData = dataString;
                    pageData.sourceType = sourceType;
                    PageDataMessage.ExtendInfo appInfo = new PageDataMessage.ExtendInfo();
                    appInfo.clientVersion = String.valueOf(JDReactNativeHelperListener.getAPPVersionCode(activity));
                    pageData.extendInfo = appInfo;
                    activity.reactManager.sendMessage(new PageDataMessage(pageData));
                }
                activity.runOnUiThread(new FloorExposeTask(activity));
                // The share button is shown only when shareSwitch is exactly the string "1". A
                // missing shareInfo or any other value posts the hide task.
                activity.shareInfo = result.getJSONObject("shareInfo");
                if (activity.shareInfo != null && activity.shareInfo.containsKey("shareSwitch")
                        && !StringUtil.isEmpty(activity.shareInfo.getString("shareSwitch"))
                        && activity.shareInfo.getString("shareSwitch").equals("1")) {
                    activity.runOnUiThread(new ShowBarTask(activity));
                } else {
                    activity.runOnUiThread(new HideBarTask(activity));
                }
            } else {
                // For an unrecognised bizCode, no floors, floating layer or share state is
                // applied.
                activity.runOnUiThread(new HideLoadingTask(activity));
            }
            // Reported as a success with the result object, even when the bizCode was
            // unrecognised.
            activity.reportLoadResult(false, "", result);
        } else {
            // With no result object at all, the error view is posted and no load result is
            // reported.
            activity.runOnUiThread(new ShowErrorRunnable(activity));
        }
    }

    static void reportLoadError(JShopActivityActivity activity, String errorCode) {
        // Without data, reportLoadResult falls back to the activity's own id fields.
        activity.reportLoadResult(true, errorCode, null);
    }

    static void showNetworkError(JShopActivityActivity activity) {
        activity.showNetworkState(true);
    }

    static void showActivityEnd(JShopActivityActivity activity) {
        // showNetworkState(false) first hides the empty view and shows the list and floating
        // layout. The next lines hide those two again, so only the end layout remains.
        activity.showNetworkState(false);
        activity.listView.setVisibility(View.GONE);
        activity.floatingEventLayout.setVisibility(View.GONE);
        activity.endLayout.setVisibility(View.VISIBLE);
    }

    static boolean markPopupVisible(JShopActivityActivity activity) {
        activity.popupVisible = true;
        return true;
    }

    static boolean clearResumed(JShopActivityActivity activity) {
        activity.resumed = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById lookups below.
        setContentView(R.layout.activity_jshop_activity);
        templateConfig = new ShopNavigator();
        Intent intent = getIntent();
        if (intent != null) {
            venderId = intent.getStringExtra("venderId");
            shopId = intent.getStringExtra("shopId");
            projectId = intent.getStringExtra("projectId");
            // Only a non-null source extra overwrites the field.
            SourceEntity s = (SourceEntity) getIntent().getSerializableExtra("source");
            if (s != null) {
                source = s;
            }
        }

        floatContainer = findViewById(R.id.jshop_layout_container_for_float);
        floatRoundAngleLayout = findViewById(R.id.jshop_layout_round_angle_float);
        popupView = findViewById(R.id.jshop_popup_view);
        popupCloseButton = findViewById(R.id.jshop_popup_close);
        floatContainer.setOnClickListener(new FloatContainerClickListener(this));
        popupCloseButton.setOnClickListener(new MenuClickListener(this));
        // Both round-angle layouts get the same 12 dp radius.
        int size = DPIUtil.dip2px(12);
        floatRoundAngleLayout.setRadius(size);
        popupView.setTouchListener(new TapTouchListener(this));
        title = findViewById(R.id.jshop_activity_title);
        endLayout = findViewById(R.id.jshop_activity_end);
        contentLayout = findViewById(R.id.jshop_activity_layout);
        title.setListener(new TitleActionListener(this));

        listView = findViewById(R.id.jshop_activity_listview);
        floatingEventLayout = findViewById(R.id.jshop_layout_floating_event);

        statusBarHeight = PriceUtils.getStatusBarHeight(this);
        // The floating layout is moved below the title bar by adjusting its existing layout params
        // before the first layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) floatingEventLayout.getLayoutParams();
        // 标题高度+状态栏高度
        params.topMargin = DPIUtil.dip2px(91) + statusBarHeight;
        // Width and height are captured once and handed to the drag listener; later window size
        // changes do not reach it.
        int w = DPIUtil.getAppWidth(this);
        int h = DPIUtil.getAppHeight(this);
        floatingEventLayout.setTouchListener(new DragTouchListener(this, w, h));
        floatingEventLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRestoreListener(this));

        roundAngleLayout = findViewById(R.id.jshop_layout_round_angle);
        roundAngleLayout.setRadius(DPIUtil.dip2px(12));
        floatingViewContainer = findViewById(R.id.jshop_activity_floating_view);
        floatingViewRect = findViewById(R.id.jshop_activity_floating_view_rect);
        suspendTemplateView = findViewById(R.id.suspend_templateView);

        listView.setOnScrollListener(new ScrollListener(this));

        // React setup failures are only logged and the page still opens. suspendTemplateView then
        // gets whatever reactManager exists, which is non-null unless the constructor threw.
        try {
            if (reactManager == null) {
                reactManager = new ShopReactInstance();
            }
            reactManager.onHostCreate();
            // This hashCode string is the page key shared with parsePageData, the template roots,
            // getTemplateId and the removal message, so all of them address the same page on the
            // React side.
            reactManager.initInstance(this, String.valueOf(this.hashCode()), templateConfig == null ? null : templateConfig.createActionHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 浮层
        suspendTemplateView.init(String.valueOf(this.hashCode()), reactManager);
    }

    final void requestPage() {
        // Reset so that a title from an earlier response does not stay if the new response has no
        // projectName.
        projectName = "";
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setFunctionId("getShopHomeActivityPage");
        httpSetting.putJsonParam("venderId", venderId);
        httpSetting.putJsonParam("shopId", shopId);
        httpSetting.putJsonParam("projectId", projectId);
        httpSetting.putJsonParam("source", "app-shop");

        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new RequestListener(this));
        // The request runs on the asynchronous pool, and RequestListener receives the response.
        getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 曝光上报
     */
    final void sendPopupExposure(JDJSONObject pageInfo, JDJSONObject popupInfo) {
        // Nothing is reported unless both the page info and the popup info are given.
        if (popupInfo == null || pageInfo == null) {
            return;
        }
        String moduleId = "";
        if (popupInfo.containsKey("moduleId")) {
            // The int is appended to an empty string, so a present key gives text such as "42".
            moduleId = moduleId + popupInfo.getIntValue("moduleId");
        }
        // This is empty only when the key is absent. Missing values are sent as the literal text
        // "null".
        if (TextUtils.isEmpty(moduleId)) {
            moduleId = "null";
        }
        String uid = "";
        if (popupInfo.containsKey("uid")) {
            uid = popupInfo.getString("uid");
        }
        if (TextUtils.isEmpty(uid)) {
            uid = "null";
        }
        // Twelve underscore-separated fields plus one after "@@@"; only moduleId, uid and the
        // constant 1 vary. Example: moduleId 42 and uid "u1" give
        // "null_null_42_u1_1_null_null_null_null_null_null_null@@@null".
        String eventParam = String.format("%s_%s_%s_%s_%d_%s_%s_%s_%s_%s_%s_%s@@@%s", "null", "null", moduleId,
                uid, 1, "null", "null", "null", "null", "null", "null", "null", "null");
        String popupPageId = "";
        if (pageInfo.containsKey("pageId")) {
            popupPageId = pageInfo.getString("pageId");
        }
        if (TextUtils.isEmpty(popupPageId)) {
            popupPageId = "null";
        }
        // This writes the projectId field itself, so getProjectId and later requests also see
        // "null" afterwards.
        if (TextUtils.isEmpty(projectId)) {
            projectId = "null";
        }
        // Example: projectId "88" and page id "p1" give "88#p1#2".
        String pageParam = String.format("%s#%s#%s", projectId, popupPageId, "2");
        JDMtaUtils.sendCommonData(this, "Terminator_Popup_Expo", eventParam, "",
                "", pageParam, "", "", "Terminator_Native", shopId);
    }

    /**
     * Used by both the error and the end screens. With true, it shows the empty view with the
     * network-failure texts and hides the list, floating layout and end layout. With false, it
     * hides the empty view and shows the list and floating layout again.
     */
    private void showNetworkState(boolean error) {
        if (loadingHelper == null) {
            loadingHelper = new ErrorViewHelper(this, contentLayout);
        }
        ViewGroup emptyView = (ViewGroup) loadingHelper.showEmptyView(new BackClickListener(this));
        emptyView.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.jshop_error_bg_color));
        loadingHelper.setIconResource(com.weltetia.common.R.drawable.y_03);
        if (error) {
            loadingHelper.setTexts(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check), null);
            emptyView.setVisibility(View.VISIBLE);
            // The tip button is re-enabled each time the error view is shown.
            emptyView.findViewById(com.weltetia.common.R.id.jd_tip_button).setEnabled(true);
            listView.setVisibility(View.GONE);
            floatingEventLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            floatingEventLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells the React side to drop the page data stored under this hashCode. Any failure,
     * including a null reactManager, is only logged.
     */
    final void sendPageEvent() {
        try {
            reactManager.sendMessage(new RemovePageDataMessage(String.valueOf(this.hashCode())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        resumed = true;
        if (reactManager != null) {
            // Show status true is sent to the React side before onHostResume.
            if (pageState == null) {
                pageState = new PageShowStatusMessage(String.valueOf(this.hashCode()));
            }
            pageState.setShowStatus(true);
            reactManager.sendMessage(pageState);
        }

        try {
            if (reactManager != null) {
                reactManager.onHostResume(this, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (reactManager == null) {
            reactManager = new ShopReactInstance();
        }
        // initInstance runs on every resume, not only when the instance was created just above.
        reactManager.initInstance(this, String.valueOf(this.hashCode()), templateConfig == null ? null : templateConfig.createActionHandler());

        // Example: the first resume with login "a" and an empty loginName requests and stores "a".
        // A later resume with "a" skips the request. Switching to "b", or being logged out
        // (empty), requests again.
        String login = LoginUserBase.getLoginName();
        if (StringUtil.isEmpty(login)
                || StringUtil.isEmpty(loginName)
                || !login.equals(loginName)) {
            loginName = login;
            requestPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        resumed = false;
        if (reactManager != null) {
            if (pageState == null) {
                pageState = new PageShowStatusMessage(String.valueOf(this.hashCode()));
            }
            pageState.setShowStatus(false);
            reactManager.sendMessage(pageState);
        }
        try {
            // Created here if missing, so onHostPause and the finishing branch below have an
            // instance.
            if (reactManager == null) {
                reactManager = new ShopReactInstance();
            }
            reactManager.onHostPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // React teardown for a finishing page happens here in onPause. finishHandled keeps it to
        // one run if onPause is called again.
        if (isFinishing() && !finishHandled) {
            finishHandled = true;
            sendPageEvent();
            try {
                reactManager.onHostDestroy(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the APM report is sent here. It uses the same hashCode key and the template plugin
        // directory's version.
        if (ApmReporter.isReportEnabled()) {
            PluginVersion plugin = ReactNativeFileManager.getPluginDir(this, "JDReactShopTemplate");
            ApmReporter.report(String.valueOf(this.hashCode()), plugin);
        }
    }

    public void invokeDefaultOnBackPressed() {
        // Goes to the superclass back handling directly, bypassing the float-container check in
        // onBackPressed.
        super.onBackPressed();
    }

    @Override
    public final void claimCoupons(String str) {
    }

    @Override
    public final void jumpToShopMember() {
        LoginController.getInstance();
        // OpenMemberTask is handed to LoginController.runAfterLogin instead of being run directly.
        LoginController.runAfterLogin(this, new OpenMemberTask(this));
    }

    @Override
    public final void jumpToShopDetail() {
    }

    @Override
    public final void openCompassLink(String eventData) {
    }

    @Override
    public final String getShopId() {
        // Never returns null; a missing shopId becomes an empty string.
        return shopId == null ? "" : shopId;
    }

    @Override
    public final String getShopName() {
        // Stays null until a response has been parsed.
        return shopName;
    }

    public final String getVenderId() {
        return venderId == null ? "" : venderId;
    }

    @Override
    public final SourceEntity getSource() {
        return source;
    }

    @Override
    public final void refreshFloor() {
        requestPage();
    }

    @Override
    public final int getFloorIndex() {
        return 0;
    }

    @Override
    public final String getProjectId() {
        String pageId = "null";
        if (!TextUtils.isEmpty(this.pageId)) {
            pageId = this.pageId;
        }
        // Example: projectId "88" with no pageId gives "88#null#1". A null projectId is formatted
        // as "null" as well.
        return String.format("%s#%s#%d", projectId, pageId, 1);
    }

    @Override
    public final String getTemplateId() {
        // Same hashCode key that is used for the React page and the template roots.
        return String.valueOf(this.hashCode());
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final void updateFloors(ReadableArray floors) {
        if (suspendTemplateView != null) {
            suspendTemplateView.setFloorData(floors);
        }
    }

    final void reportLoadResult(boolean error, String errorCode, JDJSONObject data) {
        try {
            // Elapsed time in milliseconds since startTime.
            long time = System.currentTimeMillis() - startTime;
            String timeStr = String.valueOf(time);
            // With data, the ids come from the response and default to the literal "null". Without
            // data, the activity's own fields are sent as they are, and they may be null.
            if (data != null) {
                String shopId = "null";
                String venderId = "null";
                String projectId = "null";
                String templateId = "null";
                String pageId = "null";
                if (data.containsKey("shopId")) {
                    // The response's numeric id is sent as text, for example 12345 becomes
                    // "12345".
                    shopId = String.valueOf(data.optLong("shopId"));
                }
                if (data.containsKey("venderId")) {
                    venderId = String.valueOf(data.optLong("venderId"));
                }
                String shopName = "null";
                if (!TextUtils.isEmpty(this.shopName)) {
                    shopName = this.shopName;
                }
                if (data.containsKey("projectId")) {
                    projectId = String.valueOf(data.optLong("projectId"));
                }
                if (!TextUtils.isEmpty(data.optString("templateId"))) {
                    templateId = data.optString("templateId");
                }
                if (!TextUtils.isEmpty(this.pageId)) {
                    pageId = this.pageId;
                }
                // In this branch, the local shopId, venderId, projectId and pageId shadow the
                // fields of the same names.
                ApmReporter.recordBaseInfo(error, errorCode, String.valueOf(this.hashCode()), shopId, venderId, shopName, projectId, templateId, "page_type_shop_promotion", pageId, timeStr);
            } else {
                ApmReporter.recordBaseInfo(error, errorCode, String.valueOf(this.hashCode()), shopId, venderId, shopName, projectId, "null", "page_type_shop_promotion", pageId, timeStr);
            }
        } catch (Exception e) {
            // Any failure while reporting is only logged.
            e.printStackTrace();
        }
    }

    // 浮层淡入淡出效果
    public final void animateFloatingAlpha(boolean show) {
        // floatingState starts at 1, so a first call with show true does nothing. Only a change of
        // state starts the 200 ms fade, from 0 to 1 or from 1 to 0.
        if (floatingEventLayout != null) {
            newFloatingState = (show ? 1 : 0);
            if (floatingState != newFloatingState) {
                floatingState = newFloatingState;
                ObjectAnimator.ofFloat(floatingEventLayout, "alpha", show ? 0 : 1, show ? 1 : 0).setDuration(200L).start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides the float container if it is exactly VISIBLE; INVISIBLE counts as
        // closed, so the next press leaves the page.
        if (floatContainer.getVisibility() == View.VISIBLE) {
            hideFloatContainer();
        } else {
            super.onBackPressed();
        }
    }

    final void hideFloatContainer() {
        if (floatContainer != null) {
            floatContainer.setVisibility(View.INVISIBLE);
        }
    }

    static void openSharePanel(JShopActivityActivity activity) {
        // Does nothing until a response has set shareInfo.
        if (activity.shareInfo != null) {
            String shareTitle = "";
            String defaultIcon = "";
            String defaultLink = "";
            // The title falls back to projectName and otherwise stays empty. The text falls back
            // to a default string resource, and the icon and link fall back to empty strings.
            if (activity.shareInfo.containsKey("shareTitle") && !StringUtil.isEmpty(activity.shareInfo.getString("shareTitle"))) {
                shareTitle = activity.shareInfo.getString("shareTitle");
            } else if (!StringUtil.isEmpty(activity.projectName)) {
                shareTitle = activity.projectName;
            }
            String shareText = activity.shareInfo.containsKey("shareText") && !StringUtil.isEmpty(activity.shareInfo.getString("shareText"))
                    ? activity.shareInfo.getString("shareText") : activity.getString(R.string.jshop_activity_default_share_text);
            String shareIcon = activity.shareInfo.containsKey("shareIcon") && !StringUtil.isEmpty(activity.shareInfo.getString("shareIcon"))
                    ? activity.shareInfo.getString("shareIcon") : defaultIcon;
            String shareLink = activity.shareInfo.containsKey("shareLink") && !StringUtil.isEmpty(activity.shareInfo.getString("shareLink"))
                    ? activity.shareInfo.getString("shareLink") : defaultLink;
            ShareUtil.panel(activity, new ShareInfo(shareLink, shareTitle, shareText, shareIcon, "shareFromShopActivity"));
        }
    }

    // 弹窗类型的浮层
    static void addPopupTemplate(JShopActivityActivity activity, JDJSONObject pageInfo, JshopTemplateFloorItem item,
            JDJSONObject popupInfo) {
        // templateAdded is shared with addFloatingTemplate. Once a popup is added, no floating
        // template can be added, and the reverse also holds.
        if (item != null && !activity.templateAdded) {
            activity.templateAdded = true;
            activity.reactRootView = new TemplateReactRootView(activity);
            activity.reactRootView.init();
            activity.reactRootView.setPageKey(String.valueOf(activity.hashCode()));
            activity.reactRootView.setFloorItem(item);
            activity.reactRootView.setReactInstance(activity.reactManager);
            activity.reactRootView.loadModule(item.moduleName, item.moduleParams, 0, activity.reactManager);
            // The root starts at 1 by 1 pixel inside popupView; ReactCenterListener receives its
            // render callbacks.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
            activity.popupView.addView(activity.reactRootView, params);
            activity.reactRootView.setRenderListener(new ReactCenterListener(activity));
            // Exposure is reported as soon as the template is added, before it renders.
            activity.sendPopupExposure(pageInfo, popupInfo);
        }
    }

    // 悬浮类型的浮层，radiusFlag 为 1 时使用圆角容器
    static void addFloatingTemplate(JShopActivityActivity activity, JDJSONObject pageInfo, JshopTemplateFloorItem item,
            JDJSONObject floatingInfo) {
        if (item != null && !activity.templateAdded) {
            try {
                // radiusFlag must be exactly 1 to use the rounded container. If reading it throws,
                // the catch skips the template and templateAdded stays false, so a later call can
                // try again.
                boolean rounded = floatingInfo != null && floatingInfo.containsKey("radiusFlag")
                        && floatingInfo.getInteger("radiusFlag").intValue() == 1;
                activity.templateAdded = true;
                activity.reactRootView = new TemplateReactRootView(activity);
                activity.reactRootView.init();
                activity.reactRootView.setPageKey(String.valueOf(activity.hashCode()));
                activity.reactRootView.setFloorItem(item);
                activity.reactRootView.setReactInstance(activity.reactManager);
                activity.reactRootView.loadModule(item.moduleName, item.moduleParams, 0, activity.reactManager);
                // DEFAULT_HEIGHT is used for both the width and the height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(JshopTemplateFloorItem.DEFAULT_HEIGHT,
                        JshopTemplateFloorItem.DEFAULT_HEIGHT);
                // Only one of the two holders is made visible: the rounded container when
                // radiusFlag is 1, the plain rectangle otherwise.
                if (rounded) {
                    activity.floatingViewContainer.addView(activity.reactRootView, params);
                    activity.roundAngleLayout.setVisibility(View.VISIBLE);
                    activity.floatingViewRect.setVisibility(View.GONE);
                } else {
                    activity.floatingViewRect.addView(activity.reactRootView, params);
                    activity.roundAngleLayout.setVisibility(View.GONE);
                    activity.floatingViewRect.setVisibility(View.VISIBLE);
                }
                activity.reactRootView.setRenderListener(new ReactSizeListener(activity, pageInfo, floatingInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

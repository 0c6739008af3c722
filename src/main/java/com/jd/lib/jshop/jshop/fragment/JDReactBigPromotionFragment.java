/*
 * Shows a shop's big-promotion page. requestPromotionPage posts a request whose result goes to
 * BigPromotionRequestListener, and handlePromotionResult then picks one of two paths. If the
 * result has isH5 set and a URL, it embeds a web fragment. Otherwise handleResponse builds a
 * native floor list from activityFloors and passes the whole response to the React proxy. The
 * string form of this fragment's hashCode keys the React messages, the adapter, the suspend view,
 * root-view removal and the APM reports, which ties them all to one fragment instance. Requests
 * start from onGetDataFirst, from onResume after a login change, from refreshFloor and from a
 * configuration change.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.ReadableArray;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.ShopHomeNavigator;
import com.jd.lib.jshop.jshop.helper.FloorDataLoader;
import com.jd.lib.jshop.jshop.ui.JShopBigPromotionView;
import com.jd.lib.jshop.template.HomeFloorsAdapter;
import com.jd.lib.jshop.template.apm.report.ApmReporter;
import com.jd.lib.jshop.template.callback.ShopCallback;
import com.jd.lib.jshop.template.floor.template.sender.message.PageDataMessage;
import com.jd.lib.jshop.template.floor.template.sender.message.RemovePageDataMessage;
import com.jd.lib.jshop.template.floor.template.sender.message.PageShowStatusMessage;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshop.template.react.view.JDReactProxyFloorLayout;
import com.jd.lib.jshop.template.ui.SuspendTemplateView;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.design.JDNestedListView;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeHelperListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.common.web.ui.X5WebView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;

public class JDReactBigPromotionFragment extends JShopHomeEmbedFragment implements ShopCallback {

    /**
     * Message codes for the handler; MSG_H5_DELAY is posted 50 ms after the web fragment is
     * switched in by handlePromotionResult.
     */
    static int MSG_H5_DELAY = 998;
    static int MSG_RETRY_DELAY = 999;

    /**
     * Set in onAttach only when the host is a BaseActivity, so it can stay null; most uses check
     * it for null or for JShopBaseMainActivity first.
     */
    private BaseActivity activity;

    ShopReactInstance reactProxy;
    /**
     * Created lazily and reused by both onPause and onResume, which only flip its show status
     * before sending it.
     */
    private PageShowStatusMessage pageVisibleEvent;
    private String pageId;
    private String projectId;

    private View rootView;
    private ErrorViewHelper errorViewHelper = null;
    /**
     * Starts empty, so the first onResume always counts as a login change and triggers a load.
     */
    private String lastLoginName = "";
    /**
     * One list instance is shared with the adapter and the suspend view, so handleResponse refills
     * it in place and notifyDataSetChanged shows the new floors; releaseResources sets it to null.
     */
    ArrayList<JshopFloorItem> floorItems = new ArrayList<>();
    private boolean destroyed = false;
    SuspendTemplateView suspendTemplateView;

    private ShopHomeNavigator shopEntity;

    /**
     * h5
     **/
    boolean isH5 = false;
    String h5Url = "";
    RelativeLayout localLayout;
    JShopBigPromotionView h5PromotionView;
    Fragment h5Fragment;
    JDWebView webView;

    /**
     * local native
     **/
    JShopHomeNestedScrollView errorScrollView;
    private FloorDataLoader loadingView;
    private HomeFloorsAdapter floorAdapter;
    JDNestedListView listView;
    private JDReactProxyFloorLayout reactFloorLayout;

    int loadCount = 0;
    int currentFloorIndex = -1;

    Handler handler = new BigPromotionHandler(this);

    View.OnClickListener retryClickListener = new ReactPromotionClickListener(this);

    FrameLayout gotoTopLayout;
    private ImageView gotoTopButton;
    private View errorView;

    long requestStartTime = 0L;

    public JDReactBigPromotionFragment() {
        Log.d("JDReactBigPromotionFragment", " create new JDReactBigPromotionFragment ");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity) activity;
        }
    }

    @Override
    public final boolean isPreviewEnabled() {
        if (activity instanceof JShopBaseMainActivity) {
            return ((JShopBaseMainActivity) activity).isPreviewMode();
        }

        return false;
    }

    @Override
    public final boolean checkDesignMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Views are inflated and wired only on the first call; later calls return the cached rootView,
     * so listeners and adapter survive view re-creation. Touch and intercept handling are enabled
     * only inside a JShopBaseMainActivity.
     */
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            View rootView = inflater.inflate(R.layout.jshop_react_big_promotion, null);
            this.rootView = rootView;
            if (loadingView == null) {
                loadingView = new FloorDataLoader(activity);
            }
            localLayout = (RelativeLayout) rootView.findViewById(R.id.jshop_promotion_local_layout);
            h5PromotionView = (JShopBigPromotionView) rootView.findViewById(R.id.jshop_promotion_h5_layout);
            h5PromotionView.setTouchEnabled(getActivity() instanceof JShopBaseMainActivity);
            reactFloorLayout = (JDReactProxyFloorLayout) rootView.findViewById(R.id.jshop_react_big_promotion_layout);
            reactFloorLayout.setFloor(this);
            listView = (JDNestedListView) rootView.findViewById(R.id.jshop_react_promotion_lv);
            listView.setInterceptEnabled(activity instanceof JShopBaseMainActivity);
            // Lets the list take part in nested scrolling with the enclosing scroll container.
            ViewCompat.setNestedScrollingEnabled(listView, true);
            errorScrollView = (JShopHomeNestedScrollView) rootView.findViewById(R.id.jshop_error_view);
            errorScrollView.setInterceptEnabled(activity instanceof JShopBaseMainActivity);

            //return to top layout
            gotoTopLayout = (FrameLayout) rootView.findViewById(R.id.lyGotoTop);
            gotoTopButton = (ImageView) rootView.findViewById(R.id.product_list_to_top);
            gotoTopButton.setOnClickListener(new BigPromotionClickListener(this));
            suspendTemplateView = (SuspendTemplateView) rootView.findViewById(R.id.suspend_templateView);
            // Uses the reactProxy value held at this moment, so setReactProxy must be called
            // before the view is first created or the suspend view gets null.
            suspendTemplateView.init(String.valueOf(hashCode()), reactProxy);
            listView.setOnScrollListener(new FeedScrollListener(this));
        }

        return rootView;
    }



    public final void setReactProxy(ShopReactInstance reactProxy) {
        this.reactProxy = reactProxy;
    }

    @Override
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public final int getFloorIndex() {
        return 0;
    }

    @Override
    public final void checkPendingPv() {
        super.checkPendingPv();
        BaseActivity activity = this.activity;
        if(activity != null && activity instanceof  JShopBaseMainActivity ){
            ((JShopBaseMainActivity)activity).scrollHeaderToTop();
            ((JShopBaseMainActivity)activity).post(new ScrollToTopRunnable(this), 100);
        }
    }

    @Override
    public final boolean notifyViewReady() {
        if(listView != null && listView.getFirstVisiblePosition() == 0) {
            View view = listView.getChildAt(0);
            return view == null || view.getTop() == 0;
        }
        return true;
    }

    /**
     * Optional ids go into the request only when they are non-empty, while the two source values
     * are always sent. The request goes to the activity's async pool and is dropped without an
     * activity. The response is handled by BigPromotionRequestListener.
     */
    final void requestPromotionPage(){
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("getShopHomePromotionWebPage");
        if (!TextUtils.isEmpty(ShopConfig.getInstance().venderId)) {
            setting.putJsonParam("venderId", ShopConfig.getInstance().venderId);
        }
        if (!TextUtils.isEmpty(ShopConfig.getInstance().shopId)) {
            setting.putJsonParam("shopId", ShopConfig.getInstance().shopId);
        }
        if (!TextUtils.isEmpty(pageId)) {
            setting.putJsonParam("pageId", pageId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            setting.putJsonParam("projectId", projectId);
        }
        setting.putJsonParam("source", "app-shop");
        setting.putJsonParam("sourceRpc", "shop_app_home_bigPro");
        setting.setEffect(1);
        setting.setUseFastJsonParser(true);
        setting.setListener(new BigPromotionRequestListener(this));
        BaseActivity activity = this.activity;
        if(activity != null) {
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    /**
     * Clears floorItems first, then overwrites the inherited shopName and shopId and the pageId
     * from "result". When "result" is missing, nothing else changes and no APM record is made. If
     * isH5 is true but h5Url is empty, the native path is taken instead.
     */
    final void handlePromotionResult(JDJSONObject jdjsonObject) {
        floorItems.clear();
        JDJSONObject jsonObject = jdjsonObject.getJSONObject("result");
        if (jsonObject != null) {
            shopName = jsonObject.getString("shopName");
            shopId = jsonObject.getString("shopId");
            pageId = jsonObject.optString("pageId");
            isH5 = jsonObject.getBooleanValue("isH5");
            h5Url = jsonObject.getString("h5Url");
            if (isH5 && !TextUtils.isEmpty(h5Url)) {
                localLayout.setVisibility(View.GONE);
                h5PromotionView.setVisibility(View.VISIBLE);
                if (h5Fragment == null) {
                    h5Fragment = new CommonMFragment();
                }
                // The target URL is passed under the "to" key of a URLParamMap with urlAction
                // "to"; the flags hide the top bar, share and right button.
                Bundle bundle = new Bundle();
                URLParamMap paramMap = new URLParamMap();
                paramMap.put("to", h5Url);
                SerializableContainer container = new SerializableContainer();
                container.setMap(paramMap);
                bundle.putSerializable("urlParamMap", container);
                bundle.putString("urlAction", "to");
                bundle.putBoolean("isUseRightButton", false);
                bundle.putBoolean("isNeedShare", false);
                bundle.putBoolean("isTopBarGone", true);
                bundle.putBoolean("needCheckToNative", false);
                bundle.putBoolean("showSubPage", true);
                h5Fragment = FragmentUtils.switchFragmentByClass(getChildFragmentManager(),
                        R.id.jshop_promotion_h5_conatiner, null, CommonMFragment.class, bundle);
                // Handled by BigPromotionHandler 50 ms later, after the fragment switch has been
                // requested.
                handler.sendEmptyMessageDelayed(MSG_H5_DELAY, 50L);
            } else {
                localLayout.setVisibility(View.VISIBLE);
                h5PromotionView.setVisibility(View.GONE);
                handleResponse(jdjsonObject, jsonObject);
            }
            // Success is recorded for both the web and native paths.
            reportApmData(false, "", jsonObject);
        }
    }

    /**
     * Only records the failure with APM; no error view is shown here.
     */
    final void handlePromotionError(String errorMsg) {
        reportApmData(true, errorMsg, null);
    }

    /**
     * Requires webView to be non-null; turns off its progress display and forwards the inner web
     * view's scrolling to ProductScrollListener.
     */
    final void initWebViewScroll() {
        X5WebView x5WebView = webView.getWebView();
        webView.setNeedShowProgress(false);
        x5WebView.setWebViewScrollListener(new ProductScrollListener(this));
    }

    /**
     * Only bizCode "0" or "1" is accepted. Any other or missing code, for example "2", shows the
     * network error view with retry and returns before floors or React are touched.
     */
    final void handleResponse(final JDJSONObject jdjsonObject, JDJSONObject jsonObject){
        String businessCode = jsonObject.getString("bizCode");
        if (TextUtils.isEmpty(businessCode) || (!businessCode.equals("0") && !businessCode.equals("1"))) { //show useException Tip
            showNetErrorView();
            return;
        }

        JDJSONArray activityFloors = jsonObject.getJSONArray("activityFloors");
        if(activityFloors != null) {
            int floorSize = activityFloors.size();
            for (int i = 0; i < floorSize; i++) {
                // Keeps only top-level floors, meaning entries where both parentId and tabKey are
                // empty; null entries and, for example, a floor with tabKey "a" are skipped.
                if (activityFloors.getJSONObject(i) != null && TextUtils.isEmpty(activityFloors.getJSONObject(i).getString("parentId")) && TextUtils.isEmpty(activityFloors.getJSONObject(i).getString("tabKey"))){
                    JshopTemplateFloorItem item = new JshopTemplateFloorItem(activityFloors.getJSONObject(i));
                    floorItems.add(item);
                }
            }
        }

        // No usable floors: shows the empty view without a retry listener, with a 20 dp header
        // offset inside the main shop activity.
        if (floorItems == null || floorItems.size() == 0) {
            listView.setVisibility(View.GONE);
            errorScrollView.setVisibility(View.VISIBLE);
            if (errorViewHelper == null) {
                errorViewHelper = new ErrorViewHelper(activity, errorScrollView);
            }
            errorView = errorViewHelper.showEmptyView(null);
            errorViewHelper.setTexts(getString(R.string.jshop_no_content), getString(R.string.jshop_go_other_page), "");
            errorView.setVisibility(View.VISIBLE);

            if (activity != null && activity instanceof JShopBaseMainActivity) {
                errorScrollView.setHeaderOffset(DPIUtil.dip2px(20.0F));
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            errorScrollView.setVisibility(View.GONE);
            if(suspendTemplateView != null){
                suspendTemplateView.setFloorItems(floorItems);
            }
            // The adapter is built once around the shared list; later results only notify it.
            // onConfigurationChanged nulls it to force a new one.
            if (floorAdapter == null) {
                floorAdapter = new HomeFloorsAdapter(activity, floorItems, null, shopId, reactProxy, null);
                floorAdapter.setPageKey(String.valueOf(hashCode()));
                listView.setAdapter(floorAdapter);
            } else {
                floorAdapter.notifyDataSetChanged();
            }
        }

        // Sends the full response, including its "result" wrapper, to React; pageId here is the
        // hashCode string, not the server pageId. reactProxy must be non-null at this point.
        String floorData = jdjsonObject.toString();
        if (!StringUtil.isEmpty(floorData)) {
            String sourceType = null;
            if(shopConfig != null && shopConfig.sourceInfo != null) {
                sourceType = shopConfig.sourceInfo.getSourceType();
            }
            PageDataMessage.PageData pageData = new PageDataMessage.PageData();
            pageData.pageId = String.valueOf(hashCode());
            pageData.pageType = "page_type_shop_big_promotion";
            pageData.pageData = floorData;
            pageData.sourceType = sourceType;
            PageDataMessage.ExtendInfo extendInfo = new PageDataMessage.ExtendInfo();
            extendInfo.clientVersion = JDReactNativeHelperListener.getAPPVersionCode(getActivity());
            pageData.extendInfo = extendInfo;
            reactProxy.sendMessage(new PageDataMessage(pageData));
        }
    }

    /**
     * Same layout as the empty view, but with the retry listener, network-failure texts and its
     * own icon.
     */
    public final void showNetErrorView() {
        listView.setVisibility(View.GONE);
        errorScrollView.setVisibility(View.VISIBLE);
        if (errorViewHelper == null) {
            errorViewHelper = new ErrorViewHelper(activity, errorScrollView);
        }
        errorView = errorViewHelper.showEmptyView(retryClickListener);
        errorViewHelper.setTexts(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check), "");
        errorViewHelper.setIconResource(com.weltetia.common.R.drawable.y_03);
        errorView.setVisibility(View.VISIBLE);

        if (activity != null && activity instanceof JShopBaseMainActivity) {
            errorScrollView.setHeaderOffset(DPIUtil.dip2px(20.0F));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;

        if(ApmReporter.isReportEnabled()){
            PluginVersion version = ReactNativeFileManager.getPluginDir(getActivity(), "JDReactShopTemplate");
            ApmReporter.report(String.valueOf(hashCode()), version);
        }
    }

    /**
     * Removes the React root views registered under this page's key and drops the floor list; any
     * exception is swallowed.
     */
    public final void releaseResources() {
        try {
            if (reactProxy != null) {
                reactProxy.removeRootViews(String.valueOf(hashCode()));
            }
            if (floorItems != null) {
                floorItems.clear();
                floorItems = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(reactProxy != null) {
            if (pageVisibleEvent == null) {
                pageVisibleEvent = new PageShowStatusMessage(String.valueOf(hashCode()));
            }
            pageVisibleEvent.setShowStatus(false);
            reactProxy.sendMessage(pageVisibleEvent);
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        floorAdapter = null;
        requestPromotionPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(reactProxy != null) {
            if (pageVisibleEvent == null) {
                pageVisibleEvent = new PageShowStatusMessage(String.valueOf(hashCode()));
            }
            pageVisibleEvent.setShowStatus(true);
            reactProxy.sendMessage(pageVisibleEvent);
        }

        // 切换账号，自动刷楼层
        String loginName = LoginUserBase.getLoginName();
        if (StringUtil.isEmpty(loginName) || StringUtil.isEmpty(lastLoginName) || !loginName.equals(lastLoginName)) {
            lastLoginName = loginName;

            if(!isActivelyVisible()) {
                requestPromotionPage();
            }else if(isPageSelected()) {
                loadDataIfReady();
            }
        }
    }

    @Override
    public final String getShopId() {
        return shopId;
    }

    @Override
    public final String getShopName() {
        return shopName;
    }

    @Override
    public final SourceEntity getSource() {
        return shopConfig.sourceInfo;
    }

    @Override
    public final void refreshFloor() {
        requestPromotionPage();
    }

    @Override
    public final void claimCoupons(String couponIds) {
        if (!TextUtils.isEmpty(couponIds)) {
            Intent intent = new Intent();
            intent.putExtra("couponIds", couponIds);
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", shopName);
            intent.putExtra("pageSource", "decoration");
            Bundle bundle = new Bundle();
            bundle.putSerializable("source", ShopConfig.getInstance().sourceInfo);
            intent.putExtras(bundle);
            BaseActivity activity = this.activity;
            if(activity != null) {
                DeepLinkJShopHomeHelper.gotoJShopCouponList(activity, intent.getExtras());
            }
        }
    }

    @Override
    public final void jumpToShopMember() {
        if (shopEntity == null && activity instanceof JShopBaseMainActivity) {
            shopEntity = new ShopHomeNavigator((JShopBaseMainActivity) activity);
        }
        if (shopEntity != null) shopEntity.openMemberPage(this.shopId, this.venderId, this.shopName, "productId");
    }

    @Override
    public final void jumpToShopDetail() {
        BaseActivity activity = this.activity;
        if(activity != null && activity instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity)activity).openShopDetail();
        }
    }

    @Override
    public final void openCompassLink(String url) {
        BaseActivity activity = this.activity;
        if(activity != null && activity instanceof  JShopBaseMainActivity) {
            ((JShopBaseMainActivity)activity).openCompassLink(url);
        }
    }


    @Override
    public final void onGetDataFirst() {
        super.onGetDataFirst();
        if(isActivelyVisible()) {
            requestPromotionPage();
        }
    }

    @Override
    public final String getProjectId() {
        return "null#null#2";
    }

    @Override
    public final String getTemplateId(){
        return String.valueOf(hashCode());
    }

    @Override
    public final String getPageTag() {
        return "bigPro";
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public final void updateFloors(ReadableArray floors) {
        if(suspendTemplateView != null){
            suspendTemplateView.setFloorData(floors);
        }
    }

    /**
     * Cost time is the milliseconds since requestStartTime. With a result, shopId and venderId are
     * read as longs from it, for example shopId 1001 gives "1001", and "null" is used when a key
     * is absent. Without a result, the fragment's fields are used. Any exception is printed and
     * not rethrown.
     */
    final void reportApmData(boolean isError, String errorMsg, JDJSONObject jsonObject) {
        String costTime = String.valueOf(System.currentTimeMillis() - requestStartTime);
        try {
            if(jsonObject != null){
                String shopId = jsonObject.containsKey("shopId") ? String.valueOf(jsonObject.optLong("shopId")) : "null";
                String venderId = jsonObject.containsKey("venderId") ? String.valueOf(jsonObject.optLong("venderId")) : "null";
                String templateId = TextUtils.isEmpty(jsonObject.optString("templateId")) ? "null" : jsonObject.optString("templateId");
                String pageId = TextUtils.isEmpty(this.pageId) ? "null" : this.pageId;
                ApmReporter.recordBaseInfo(isError, errorMsg, String.valueOf(hashCode()), shopId, venderId, shopName,
                        projectId, templateId, "page_type_shop_big_promotion", pageId, costTime);
            }else{
                ApmReporter.recordBaseInfo(isError, errorMsg, String.valueOf(hashCode()), shopId, venderId, shopName,
                        projectId, "null", "page_type_shop_big_promotion", pageId, costTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Tells React to drop the page data stored under this page's key; any failure, including a
     * null proxy, is only printed.
     */
    final void sendPageEvent() {
        try {
            reactProxy.sendMessage(new RemovePageDataMessage(String.valueOf(hashCode())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Runs a shop home screen with a tab strip over a ViewPager of tab pages, a header floor fragment,
 * header banners and a bottom menu bar built from a template. initTabs creates the tab fragment
 * and the pager adapter and links them to the pager. refreshFloors and bindFloors hand floor
 * lists, layout modes and the callback to that adapter, and on its first bind refreshFloors picks
 * the opening tab. updateBottomBar reads the bottom-bar template from the shared shop config and
 * fills plain, member and contact buttons, whose clicks lead to handleMenuAction or to the submenu
 * shown by showSubmenu and closed by hideSubmenu. Lifecycle hooks send exposure reports: onStop
 * for the visible bottom buttons, onPause for the current tab's items, and the member entry once
 * each time onCreate or onNewIntent arms it.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.bridge.ReadableArray;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.entity.ShopIMWare;
import com.jd.lib.jshop.jshop.fragment.JShopHeadFloorOldFragment;
import com.jd.lib.jshop.jshop.fragment.JShopHomeTabsFragment;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshop.template.JShopHomeFloorsFragment;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor.ShopHomeFloorInfo;
import com.jd.lib.jshopcore.jshop.design.AppBarLayout;
import com.jd.lib.jshopcore.jshop.design.CompensaterView;
import com.jd.lib.jshopcore.jshop.design.CoordinatorLayout;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 带顶部标签栏/浮漂商家页面实现
 * </pre>
 */
public class JshopMainShopActivity extends JShopBaseMainActivity {

    /**
     * Holds the tab pages. It is set in initViews and given the adapter in initTabs, and its
     * current item is the index that getCurrentTabIndex reports.
     */
    public ViewPager viewPager;
    protected SimpleDraweeView bottomImageView;
    protected View favBarLayout;
    public View headTabsAnchor;
    /**
     * Stays null until initTabs creates it, which is why several methods below check it before
     * use.
     */
    com.jd.lib.jshop.jshop.adapter.JShopHomeTabsAdapter pagerAdapter;
    /**
     * Created by initTabs through showFragmentByClass; refreshFloors, showTabGuide and refreshTabs
     * talk to it afterwards.
     */
    private JShopHomeTabsFragment tabsFragment;
    /**
     * Pulled up or down by negative top margins in layoutHeaderBanners, depending on which header
     * bar is showing.
     */
    private CompensaterView pageContainer;
    /**
     * The menu array and the button that the open submenu was built for; showSubmenu sets both and
     * hideSubmenu sets both back to null.
     */
    JDJSONArray submenuData;
    View submenuAnchor;
    boolean pendingRefresh;
    /**
     * Set true in onCreate and onNewIntent. The first member entry reported, in updateBottomBar or
     * bindMenuItem, clears it, so each arming yields at most one member exposure.
     */
    private boolean exposurePending = false;  // 是否需要汇报 会员按钮的曝光
    /**
     * Set back to false each time the contact button is rebound, and again inside buildImMenuItem,
     * before the layout listener is attached.
     */
    boolean imLoaded = false;
    /**
     * The closed-shop banner's detail dialog.
     */
    JDDialog closeDialog;
    // 在线客服 布局监听
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ContactButtonLayoutListener(this);
    // 在线客服 登录后执行
    final Runnable loginRetryRunnable = new DongDongOpenTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is consumed by the first member button bound after create.
        exposurePending = true; // 触发会员按钮的曝光
    }

    /**
     * Fills the view fields from the layout. layoutHeaderBanners, setTransparentBackground and
     * initTabs use viewPager, headTabsAnchor and pageContainer without null checks, so they rely
     * on this having run first.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        viewPager = (ViewPager) findViewById(R.id.vpTabs);
        bottomImageView = (SimpleDraweeView) findViewById(R.id.jshop_bottom_image);
        favBarLayout = findViewById(R.id.jshop_fav_bar_layout);
        headTabsAnchor = findViewById(R.id.lyHeadTabsrAnchor);
        pageContainer = (CompensaterView) findViewById(R.id.vp_container);
        // 分类
        findViewById(R.id.jshop_cate_button).setOnClickListener(new CategoryClickListener(this));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.jshop_main_ui;
    }

    /**
     * When a new intent reuses this activity instance, the member exposure is armed again for the
     * next bottom-bar bind.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        exposurePending = true;
    }

    /**
     * Builds one exposure message for the bottom buttons that are visible at stop time and sends
     * it before the base stop runs. Each visible button adds position#label#tag#menuFlag, and
     * entries are joined by underscores. Positions count visible buttons only: with only the
     * second and member buttons shown, the message is
     * "0#<second>#<tag>#<flag>_1#<member>#<tag>#<flag>".
     */
    @Override
    protected void onStop() {
        int count = 0;
        StringBuilder pageExposureActiveMsgBuilder = new StringBuilder();
        // Button order in the message is fixed: first, second, third, member, then contact,
        // whatever order the template listed them in.
        if (findViewById(R.id.jshop_shop_bottom_first1).getVisibility() == View.VISIBLE) {
            // The underscore goes before every entry except the first one written, so the message
            // never starts or ends with a separator.
            if (pageExposureActiveMsgBuilder.length() > 0) {
                pageExposureActiveMsgBuilder.append("_");
            }
            TextView btnFirst = (TextView) findViewById(R.id.jshop_shop_first_bt1);
            pageExposureActiveMsgBuilder.append(buildExposureLabel(count, btnFirst.getText().toString(), "#"));
            count++;
        }
        if (findViewById(R.id.jshop_shop_bottom_second1).getVisibility() == View.VISIBLE) {
            if (pageExposureActiveMsgBuilder.length() > 0) {
                pageExposureActiveMsgBuilder.append("_");
            }
            TextView btnSecond = (TextView) findViewById(R.id.jshop_shop_second_bt1);
            pageExposureActiveMsgBuilder.append(buildExposureLabel(count, btnSecond.getText().toString(), "#"));
            count++;
        }
        if (findViewById(R.id.jshop_shop_bottom_third1).getVisibility() == View.VISIBLE) {
            if (pageExposureActiveMsgBuilder.length() > 0) {
                pageExposureActiveMsgBuilder.append("_");
            }
            TextView btnThird = (TextView) findViewById(R.id.jshop_shop_third_bt1);
            pageExposureActiveMsgBuilder.append(buildExposureLabel(count, btnThird.getText().toString(), "#"));
            count++;
        }
        if (findViewById(R.id.jshop_shop_bottom_member_linear1).getVisibility() == View.VISIBLE) {
            if (pageExposureActiveMsgBuilder.length() > 0) {
                pageExposureActiveMsgBuilder.append("_");
            }
            TextView btnMember = (TextView) findViewById(R.id.jshop_shop_bottom_member_text1);
            pageExposureActiveMsgBuilder.append(buildExposureLabel(count, btnMember.getText().toString(), "#"));
            count++;
        }
        if (findViewById(R.id.jshop_shop_bottom_im1).getVisibility() == View.VISIBLE) {
            if (pageExposureActiveMsgBuilder.length() > 0) {
                pageExposureActiveMsgBuilder.append("_");
            }
            TextView btnIM = (TextView) findViewById(R.id.jshop_shop_im_bt1);
            // The contact button is always checked last, so count is not advanced after it.
            pageExposureActiveMsgBuilder.append(buildExposureLabel(count, btnIM.getText().toString(), "#"));
        }
        // 汇报 底部按钮的曝光
        String msg = pageExposureActiveMsgBuilder.toString();
        // shopInfo is read here with no null check, so it must already be set whenever the
        // activity stops.
        String pageId = shopInfo.getPageParam();
        // When no button is visible the message is empty and nothing is sent.
        if (!TextUtils.isEmpty(msg)) {
            JDMtaUtils.sendExposureData(this, this, "Shop_ShopMain", pageId, "Shopid_NavigationL1Expo", msg, com.jd.lib.jshopcore.jshop.Entity.ShopConfig.getInstance().shopId, "", "");
            Log.d("JshopMainShopActivity", "JDMtaUtils.sendExposureData Shopid_NavigationL1Expo " + msg + " " + pageId);
        }
        super.onStop();
    }


    /**
     * Turns off exposure in the home floors fragment when the activity comes back from stopped.
     * The try also covers a null pagerAdapter and a home page of another type, which would fail
     * the cast.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            JShopHomeFloorsFragment fragment = (JShopHomeFloorsFragment) pagerAdapter.getHomeFragment();
            if (fragment != null) {
                fragment.setExposureEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports item exposure for the page the user was on. Tab 1 reports the product list, tabs 0
     * and -2 report the home floors, and any other tab sends nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            //汇报 商品曝光
            if (currentTab != 0 && currentTab != -2) {
                if (currentTab == 1) {
                    JshopProductListFrament fragment = (JshopProductListFrament) pagerAdapter.getProductListFragment();
                    if (fragment != null) {
                        fragment.sendExposureMta();
                    }
                }
            } else {
                // Tab -2 is grouped with tab 0 here, so that state also reports through the home
                // floors fragment.
                JShopHomeFloorsFragment fragment = (JShopHomeFloorsFragment) pagerAdapter.getHomeFragment();
                if (fragment != null) {
                    fragment.sendExposureMta();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the tab strip and pager are in use, and only then passes the new floors to
     * the adapter. On the first such call it also returns the pager to page 0, rebuilds the
     * adapter's pages and selects the opening tab. firstBind is cleared only inside the
     * showHeadTabs branch, so a call without tabs leaves the first-bind work for later.
     */
    @Override
    protected final void refreshFloors(ArrayList<JshopFloorItem> floorList) {
        // The promotion-tab case shows tabs only when there is a named promotion tab, tabMode is 0
        // and layoutMode is 1.
        boolean showHeadTabs = shopInfo.hasPromotionTab()
                && !TextUtils.isEmpty(shopInfo.baseConfig.promotionTab.tabName)
                && pageMode.tabMode == 0
                && pageMode.layoutMode == 1;
        // These mode pairs show tabs whatever the promotion tab says: (1,1), (-1,1) and (1,-1).
        // For example tabMode -1 with layoutMode -1 gives false, because the first test also
        // failed, since it needs tabMode 0.
        showHeadTabs = (pageMode.tabMode == 1 && pageMode.layoutMode == 1)
                || (pageMode.tabMode == -1 && pageMode.layoutMode == 1)
                || (pageMode.tabMode == 1 && pageMode.layoutMode == -1)
                || showHeadTabs;
        if (showHeadTabs) {
            if (firstBind && viewPager != null && pagerAdapter != null) {
                // The current page is saved before the jump to page 0, so that an embedded home
                // fragment can be refreshed by a posted task afterwards; 50 is passed to post as
                // its second argument.
                dismissPopups();
                Fragment current = pagerAdapter.currentFragment;
                viewPager.setCurrentItem(0);
                if (current instanceof JShopHomeEmbedFragment) {
                    post(new FragmentRefreshRunnable(this, current), 50);
                }
            }
            if (pagerAdapter != null) {
                // Modes, floors and callback are pushed on every call, so the adapter always holds
                // the latest floor list.
                pagerAdapter.setLayoutTypes(pageMode.tabMode, pageMode.layoutMode);
                pagerAdapter.setFloors(floorList);
                pagerAdapter.setListener(callback);
                // refreshData and notifyDataSetChanged run only on the first bind; later calls
                // update the adapter's data without rebuilding its pages.
                if (firstBind) {
                    pagerAdapter.refreshData();
                    pagerAdapter.notifyDataSetChanged();
                }
            }
            if (tabsFragment != null) {
                tabsFragment.setViewPager(viewPager);
                if (firstBind) {
                    boolean hasBigPromo = shopInfo.isBigPromotion();
                    int id;
                    // Chooses the opening tab from the intent. A campaign shop opened with
                    // targetPage "activity" goes to 2; otherwise the intent's target page type is
                    // used.
                    if ("activity".equals(shopInfo.intentBean.targetPage) && shopInfo.isCampaign()) {
                        id = 2;
                    } else {
                        id = shopInfo.intentBean.getTargetPageType();
                    }
                    // A "bigPro" target on a big-promotion shop maps to 2. Otherwise, when a
                    // big-promotion tab exists, ids of 2 and up move one place right: an activity
                    // target on such a shop goes 2 → 3, which matches the activity index that
                    // positionTabGuide uses.
                    if ("bigPro".equals(shopInfo.intentBean.targetPage) && shopInfo.isBigPromotion()) {
                        id = 2;
                    } else if (hasBigPromo && id >= 2) {
                        id += 1;
                    }
                    tabsFragment.selectTabOnUi(id);
                }
            }
            firstBind = false;
        }
    }

    /**
     * Updates the adapter with the current modes, floors and callback before the base binding
     * runs. Unlike refreshFloors it never rebuilds pages or selects a tab.
     */
    @Override
    protected final void bindFloors(ArrayList<JshopFloorItem> floorList) {
        if (pagerAdapter != null) {
            pagerAdapter.setLayoutTypes(pageMode.tabMode, pageMode.layoutMode);
            pagerAdapter.setFloors(floorList);
            pagerAdapter.setListener(callback);
        }
        super.bindFloors(floorList);
    }

    @Override
    protected final void initHeadFloorFragment() {
        super.initHeadFloorFragment();
        // 显示 头部楼层
        FragmentManager fm = getSupportFragmentManager();
        Bundle data = new Bundle();
        // The header floor fragment goes into lyHeadFloorAnchor with an empty argument bundle; the
        // null check covers showFragmentByClass returning nothing.
        headFloorFragment = com.jd.lib.jshopcore.jshop.utils.FragmentUtils.showFragmentByClass(
                fm,
                R.id.lyHeadFloorAnchor,
                JShopHeadFloorOldFragment.class,
                data);
        if (headFloorFragment != null) {
            headFloorFragment.setMainActivity(this);
        }
    }

    /**
     * Gives the tab fragment a fresh empty argument bundle after the base preparation; refreshTabs
     * calls this before it notifies the tab fragment.
     */
    @Override
    protected final void prepareTabsArguments() {
        super.prepareTabsArguments();
        if (tabsFragment != null) {
            Bundle args = new Bundle();
            tabsFragment.setArguments(args);
        }
    }

    /**
     * Returns the page tag of an embedded home fragment when that is the current page. Tab -2, a
     * missing adapter or any other page type give null.
     */
    @Override
    public final String getPageTag() {
        if (currentTab == -2 || pagerAdapter == null) {
            return null;
        }
        Fragment current = pagerAdapter.currentFragment;
        if (current != null && current instanceof JShopHomeEmbedFragment) {
            JShopHomeEmbedFragment homeFragment = (JShopHomeEmbedFragment) current;
            return homeFragment.getPageTag();
        }
        return null;
    }

    @Override
    public final void setTransparentBackground(boolean shouldshowTranslate) {
        if (shouldshowTranslate) {
            // "#00ffffff" is white with alpha 0, which makes the pager fully transparent; the
            // other branch makes it opaque white.
            viewPager.setBackgroundColor(Color.parseColor("#00ffffff"));
        } else {
            viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Shows the tab fragment in the tab anchor, creates the adapter once, and connects pager,
     * adapter and tab fragment. A second call reuses the existing adapter but sets it on the pager
     * again and installs a new tab-switch listener.
     */
    @Override
    protected final void initTabs() {
        // 显示 tab栏
        Bundle data = new Bundle();
        // The same lyHeadTabsrAnchor view is also held as headTabsAnchor, which
        // layoutHeaderBanners resizes.
        tabsFragment = com.jd.lib.jshopcore.jshop.utils.FragmentUtils.showFragmentByClass(
                getSupportFragmentManager(),
                R.id.lyHeadTabsrAnchor,
                JShopHomeTabsFragment.class,
                data);
        if (pagerAdapter == null) {
            pagerAdapter = new com.jd.lib.jshop.jshop.adapter.JShopHomeTabsAdapter(
                    this,
                    getSupportFragmentManager(),
                    shopInfo,
                    reactHelper);
        }
        viewPager.setAdapter(pagerAdapter);
        tabsFragment.setViewPager(viewPager);
        tabsFragment.setTabSwitchListener(new ShopTabSwitchListener(this));
    }

    /**
     * Jumps without animation to page index 2, the third page. It returns when the adapter has two
     * or fewer pages, because index 2 would then not exist.
     */
    @Override
    public final void selectSecondTab() {
        if (viewPager == null
                || viewPager.getAdapter() == null
                || 2 >= viewPager.getAdapter().getCount()) {
            return;
        }
        try {
            viewPager.setCurrentItem(2, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCurrentTabIndex() {
        // The base index is used only when there is no pager.
        return viewPager == null ? super.getCurrentTabIndex() : viewPager.getCurrentItem();
    }

    /**
     * After the base resume, an embedded home fragment on the current page gets checkPendingPv;
     * other page types are left alone.
     */
    @Override
    protected final void onTabsResumed() {
        super.onTabsResumed();
        if (pagerAdapter != null && pagerAdapter.currentFragment instanceof JShopHomeEmbedFragment) {
            ((JShopHomeEmbedFragment) pagerAdapter.currentFragment).checkPendingPv();
        }
    }

    /**
     * Acts only when both modes are -1 and the adapter exists, and then rebuilds the adapter's
     * pages for that mode pair.
     */
    @Override
    public final void resetTabsIfDefault() {
        if (pageMode.layoutMode != -1 || pageMode.tabMode != -1 || pagerAdapter == null) {
            return;
        }
        pagerAdapter.setLayoutTypes(pageMode.tabMode, pageMode.layoutMode);
        pagerAdapter.refreshData();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the guide image for campaign shops while the preference flag
     * "jshop_activity_tab_guide" is still false. The view is looked up and given its click
     * listener only on first use. positionTabGuide writes the flag as true the first time the
     * guide appears, so later calls go to the branch that hides an already found guide.
     */
    @Override
    public final void showTabGuide() {
        if (!JumpHelper.getBooleanFromPreference("jshop_activity_tab_guide", false)
                && shopInfo.isCampaign()) {
            if (tabGuideView == null) {
                this.tabGuideView = (SimpleDraweeView) findViewById(R.id.tabButtonBottomGuid);
                tabGuideView.setOnClickListener(new HideViewClickListener(this));
            }
            tabsFragment.setTabCallback(new HomeTabsCallback(this));
            positionTabGuide();
        } else if (tabGuideView != null) {
            tabGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Places the guide image under the activity tab. Nothing happens until that tab has a
     * non-empty rect, so the method can be called again once the tabs are laid out. The try keeps
     * a failure during positioning from reaching the caller.
     */
    final void positionTabGuide() {
        try {
            // The activity tab sits at index 3 when a big-promotion tab comes before it, and at
            // index 2 otherwise.
            int activityIndex = (shopInfo.isBigPromotion()) ? 3 : 2;
            Rect r = tabsFragment.getTabRect(activityIndex);
            if (tabGuideView == null || r == null || r.isEmpty()) {
                return;
            }
            // Only the change from GONE to VISIBLE stores the flag and posts the hide task, with
            // 6000 passed as the delay. Repositioning a guide that is already visible does
            // neither.
            boolean justShow = tabGuideView.getVisibility() == View.GONE;
            if (justShow) {
                tabGuideView.setVisibility(View.VISIBLE);
                JumpHelper.putBooleanToPreference("jshop_activity_tab_guide", true);
                this.post(new HideLoadingRunnable2(this), 6000);
            }
            DPIUtil.dip2px(193);
            int w2 = DPIUtil.dip2px(140);
            // Lines up the point 145 dp from the guide's left edge (140 dp plus 5 dp) with the tab
            // centre, clamped at 0. For example, with a centre at 600 px on a density of 3: dx =
            // 600 − 420 − 15 = 165.
            int dx = r.centerX() - w2 - DPIUtil.dip2px(5);
            if (dx < 0) {
                dx = 0;
            }
            tabGuideView.setTranslationX(dx);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected final void refreshTabs() {
        super.refreshTabs();
        // The tab strip is set up again from the shop's current config and counts.
        prepareTabsArguments();
        // Goes on only for an "activity" page type on a campaign shop that has a tab fragment;
        // only then is notifyViewReady called.
        String pageType = shopInfo.baseConfig.pageType;
        boolean isActivity = !TextUtils.isEmpty(pageType) && pageType.equals("activity");
        if (!isActivity || shopInfo == null || !shopInfo.isCampaign() || tabsFragment == null) {
            return;
        }
        try {
            tabsFragment.notifyViewReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the base mode change, the adapter gets the shop's big-promotion state and rebuilds its
     * pages. pagerAdapter is used here without a check, so it must already exist.
     */
    @Override
    protected final void applyTabMode() {
        super.applyTabMode();
        pagerAdapter.setBigPromotionMode(shopInfo.isBigPromotion());
        pagerAdapter.refreshData();
        pagerAdapter.notifyDataSetChanged();
    }

    // 布局banner（活动、停业提示）
    @Override
    protected final void layoutHeaderBanners() {
        // Two header bars are laid out here: the time-limited bar under the tabs and the
        // closed-shop banner above the pager.
        LinearLayout llOneHourAttain = (LinearLayout) headTabsAnchor.findViewById(R.id.ll_one_hour_attain);
        TextView tvOneHourAttainTips = (TextView) headTabsAnchor.findViewById(R.id.tv_one_hour_attain_tips);
        // 限时达 活动bar
        if (!TextUtils.isEmpty(shopInfo.baseInfoExtend.toast)) {
            llOneHourAttain.setVisibility(View.VISIBLE);
            tvOneHourAttainTips.setText(shopInfo.baseInfoExtend.toast);

            // The casts require headTabsAnchor to sit in the custom AppBarLayout and pageContainer
            // in the custom CoordinatorLayout; a different parent would throw ClassCastException
            // here.
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) headTabsAnchor.getLayoutParams();
            lp.height = DPIUtil.dip2px(100);
            lp.setMargins(0, -DpiUtil.dip2px(this, 134), 0, 0);
            headTabsAnchor.setLayoutParams(lp);

            CoordinatorLayout.BehaviorLayoutParams lpView = (CoordinatorLayout.BehaviorLayoutParams) pageContainer.getLayoutParams();
            lpView.setMargins(0, -DpiUtil.dip2px(this, 29), 0, 0);
            pageContainer.setLayoutParams(lpView);
        }else {
            llOneHourAttain.setVisibility(View.GONE);

            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) headTabsAnchor.getLayoutParams();
            lp.height = DPIUtil.dip2px(47);
            lp.setMargins(0, -DpiUtil.dip2px(this, 107), 0, 0);
            headTabsAnchor.setLayoutParams(lp);

            CoordinatorLayout.BehaviorLayoutParams lpView = (CoordinatorLayout.BehaviorLayoutParams) pageContainer.getLayoutParams();
            lpView.setMargins(0, -DpiUtil.dip2px(this, 60), 0, 0);
            pageContainer.setLayoutParams(lpView);
        }

        final LinearLayout llShopClose = (LinearLayout) findViewById(R.id.ll_shop_close);
        TextView tvShopCloseTip = (TextView)findViewById(R.id.ll_shop_close_tips);
        // 停业/休业 banner
        if (shopInfo.baseInfo == null || shopInfo.baseInfo.shopCloseInfo == null
                || TextUtils.isEmpty(shopInfo.baseInfo.shopCloseInfo.closeTipText)
                || TextUtils.isEmpty(shopInfo.baseInfo.shopCloseInfo.closeDetailText)) {
            llShopClose.setVisibility(View.GONE);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            lp.topMargin = DpiUtil.dip2px(this, 0);
            viewPager.setLayoutParams(lp);
        } else {
            llShopClose.setVisibility(View.VISIBLE);
            tvShopCloseTip.setText(shopInfo.baseInfo.shopCloseInfo.closeTipText);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            // The pager is pushed down 40 dp while the banner shows; only the tip text appears on
            // the banner itself, and a tap goes to CloseInfoDialogClickListener.
            lp.topMargin = DpiUtil.dip2px(this, 40);
            viewPager.setLayoutParams(lp);

            llShopClose.setOnClickListener(new CloseInfoDialogClickListener(this));
        }
        // The base layout runs last, after both bars have set their sizes and margins.
        super.layoutHeaderBanners();
    }

    /**
     * Rebuilds the bottom menu bar from the template whose templateId is 92 in the shared
     * home-floor info; with no such template the bar is left as it was. A closed shop hides the
     * whole bar. Otherwise every slot and divider is hidden first, and each config entry is then
     * routed by its configType: 7 is saved for the contact button, 9 fills the member slot, and
     * any other type fills the first, second and third slots in order.
     */
    @Override
    protected final void updateBottomBar() {
        JDJSONArray _configs = null;
        JDJSONObject templateBottomBar = null;
        // ==== 获取模板 解析和获取商家底部ui元素 ====
        ShopHomeFloorInfo homeFloor = com.jd.lib.jshopcore.jshop.Entity.ShopConfig.getInstance().shopHomeFloorInfo;
        final boolean hasBottomBar;
        // The extend info can come before the floors: then there is no bottom bar yet.
        if (homeFloor != null && !TextUtils.isEmpty(homeFloor.templateJson)) {
            // Only the first template with id 92 is used, because the loop breaks there; entries
            // that are not objects are skipped.
            JDJSONArray array = JDJSONArray.parseArray(homeFloor.templateJson);
            if (array != null) {
                for (int i = 0; i < array.size(); ++i) {
                    JDJSONObject temp = array.optJSONObject(i);
                    if (temp != null) {
                        int id = temp.optInt("templateId");
                        // ------------------- 底部按钮id-----------------
                        if (id == 92) {
                            templateBottomBar = temp;
                            break;
                        }
                    }
                }
            }
        }
        //=======处理底部模板 end=========================
        hasBottomBar = templateBottomBar != null;
        if (!hasBottomBar) {
            return;
        }
        try {
            // A closed shop returns before any slot is touched, so the slots keep whatever the
            // previous bind left in them.
            if (shopInfo.baseInfo != null && shopInfo.baseInfo.closed) {
                favBarLayout.setVisibility(View.GONE);
                return;
            } else {
                favBarLayout.setVisibility(View.VISIBLE);
            }
            String backgroudUrl = "";
            if (!TextUtils.isEmpty(backgroudUrl)) {
                // 背景图（确定状态）
                bottomImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.jshop_shop_bottom_member_linear1).setBackgroundResource(R.drawable.none);
                findViewById(R.id.jshop_shop_bottom_first1).setBackgroundResource(R.drawable.none);
                findViewById(R.id.jshop_shop_bottom_second1).setBackgroundResource(R.drawable.none);
                findViewById(R.id.jshop_shop_bottom_third1).setBackgroundResource(R.drawable.none);
                findViewById(R.id.jshop_shop_bottom_im1).setBackgroundResource(R.drawable.none);

                JDImageUtils.displayImage(backgroudUrl, bottomImageView, null, false);
            } else {
                bottomImageView.setVisibility(View.GONE);
                bottomImageView.setImageResource(com.weltetia.common.R.color.white);

                findViewById(R.id.jshop_shop_bottom_member_linear1).setBackgroundResource(R.drawable.jshop_bottom_tab_bg);
                findViewById(R.id.jshop_shop_bottom_first1).setBackgroundResource(R.drawable.jshop_bottom_tab_bg);
                findViewById(R.id.jshop_shop_bottom_second1).setBackgroundResource(R.drawable.jshop_bottom_tab_bg);
                findViewById(R.id.jshop_shop_bottom_im1).setBackgroundResource(R.drawable.jshop_bottom_tab_bg);
                findViewById(R.id.jshop_shop_bottom_third1).setBackgroundResource(R.drawable.jshop_bottom_tab_bg);
            }

            // Every slot and divider starts hidden, so a template with fewer entries than the last
            // bind does not leave old buttons on screen.
            findViewById(R.id.jshop_shop_bottom_first1).setVisibility(View.GONE);
            findViewById(R.id.jshop_shop_bottom_second1).setVisibility(View.GONE);
            findViewById(R.id.jshop_shop_bottom_third1).setVisibility(View.GONE);
            findViewById(R.id.jshop_shop_bottom_im1).setVisibility(View.GONE);
            findViewById(R.id.jshop_shop_bottom_member_linear1).setVisibility(View.GONE);
            findViewById(R.id.jshop_shop_bottom_divide_second1).setVisibility(View.GONE);
            findViewById(R.id.jshop_shop_bottom_divide_third1).setVisibility(View.GONE);
            findViewById(R.id.jshop_shop_bottom_divide_im).setVisibility(View.GONE);
            findViewById(R.id.jshop_shop_bottom_divide_member).setVisibility(View.GONE);

            // 处理底部模板
            JDJSONObject dsConfig = templateBottomBar.optJSONObject("dsConfig");
            templateBottomBar.optBoolean("hasShopMember", false);
            if (dsConfig != null) {
                // Without dsConfig or its configs array the whole routing block below is skipped,
                // so no slot and not even the contact button is shown.
                _configs = dsConfig.optJSONArray("configs");
            }
            JDJSONObject ds = null;
            JDJSONObject imBtn = null;
            int count = 0;
            int imIndex = 0;
            if (_configs != null) {
                for (int i = 0, len = _configs.size(); i < len; i++) {
                    ds = _configs.optJSONObject(i);
                    if (ds == null) {
                        continue;
                    }
                    // An entry without a configs object counts as type 0 and takes the next plain
                    // slot.
                    int type = 0;
                    JDJSONObject configs = ds.optJSONObject("configs");
                    if (configs != null) {
                        type = configs.optInt("configType", 0);
                    }
                    // The contact entry is only saved here. If several entries have type 7, the
                    // last one and its index win.
                    if (type == 7) {// 在线客服
                        imBtn = ds;
                        imIndex = i;
                        continue;
                    }
                    if (type == 9) {// 会员
                        findViewById(R.id.jshop_shop_bottom_member_linear1).setVisibility(View.VISIBLE);
                        findViewById(R.id.jshop_shop_bottom_divide_member).setVisibility(View.VISIBLE);
                        TextView memberText = (TextView) findViewById(R.id.jshop_shop_bottom_member_text1);
                        SimpleDraweeView imagView = (SimpleDraweeView) findViewById(R.id.jshop_shop_bottom_member_icon1);
                        View container = findViewById(R.id.jshop_shop_bottom_member_linear1);
                        if (ds != null) {
                            container.setVisibility(View.VISIBLE);
                            imagView.setVisibility(View.VISIBLE);
                            memberText.setVisibility(View.VISIBLE);
                            // A blank menuName keeps whatever text the member label already had.
                            String menuName = ds.optString("menuName");
                            if (!TextUtils.isEmpty(menuName)) {
                                memberText.setText(menuName);
                            }
                            imagView.setBackgroundResource(R.drawable.jshop_bottom_menu_member_icon);
                        } else {
                            container.setVisibility(View.GONE);
                        }
                        if (exposurePending) {// 会员按钮 汇报
                            this.exposurePending = false;
                            // The vendor id falls back to "0" when baseInfo is missing.
                            String memberVenderId = "0";
                            if (shopInfo.baseInfo != null) {
                                memberVenderId = shopInfo.baseInfo.venderId + "";
                            }
                            JDMtaUtils.sendCommonData(this, "Shopid_VIPEnterExp", "", "", this, memberVenderId, JShopBaseMainActivity.class.toString(), "", "Shop_ShopMain", shopId);
                        }
                        // The listener gets the label as it reads after the optional setText,
                        // together with the entry's index in the configs array.
                        container.setOnClickListener(createMenuClickListener(ds,
                                memberText.getText().toString(),
                                container,
                                i));
                        continue;
                    }
                    // count numbers only plain entries, and a fourth or later plain entry matches
                    // no case and gets no slot. For example, types 1, 9, 4, 7, 2, 3 give first=1,
                    // member, second=4, contact saved, third=2, and the type 3 entry is dropped.
                    count++;
                    switch (count) {
                        case 1:
                            findViewById(R.id.jshop_shop_bottom_first1).setVisibility(View.VISIBLE);
                            bindMenuItem(ds, ((TextView) findViewById(R.id.jshop_shop_first_bt1)),
                                    ((ImageView) findViewById(R.id.jshop_shop_first_button_icon1)),
                                    findViewById(R.id.jshop_shop_bottom_first1),
                                    i);
                            break;
                        case 2:
                            findViewById(R.id.jshop_shop_bottom_second1).setVisibility(View.VISIBLE);
                            findViewById(R.id.jshop_shop_bottom_divide_second1).setVisibility(View.VISIBLE);
                            bindMenuItem(ds, ((TextView) findViewById(R.id.jshop_shop_second_bt1)),
                                    (ImageView) findViewById(R.id.jshop_shop_second_button_icon1),
                                    findViewById(R.id.jshop_shop_bottom_second1),
                                    i);
                            break;
                        case 3:
                            findViewById(R.id.jshop_shop_bottom_third1).setVisibility(View.VISIBLE);
                            findViewById(R.id.jshop_shop_bottom_divide_third1).setVisibility(View.VISIBLE);
                            bindMenuItem(ds, ((TextView) findViewById(R.id.jshop_shop_third_bt1)),
                                    ((ImageView) findViewById(R.id.jshop_shop_third_button_icon1)),
                                    findViewById(R.id.jshop_shop_bottom_third1),
                                    i);
                            break;
                    }
                }
                // 处理在线客服图标
                if (imBtn != null || (csh && !TextUtils.isEmpty(cshNo))) {
                    findViewById(R.id.jshop_shop_bottom_im1).setVisibility(View.VISIBLE);
                    findViewById(R.id.jshop_shop_bottom_divide_im).setVisibility(View.VISIBLE);

                    TextView textView = (TextView) findViewById(R.id.jshop_shop_im_bt1);
                    SimpleDraweeView imageView = (SimpleDraweeView) findViewById(R.id.im_icon1);
                    View container = findViewById(R.id.jshop_shop_bottom_im1);
                    // 监听im文字的布局变化
                    ViewTreeObserver vto = textView.getViewTreeObserver();
                    // imLoaded is reset before the listener is attached, so the listener starts
                    // from a fresh state for this bind.
                    imLoaded = false;
                    vto.addOnGlobalLayoutListener(globalLayoutListener);
                    container.setEnabled(true);
                    JDJSONArray imMenuArray = new JDJSONArray();
                    if (imBtn != null) {
                        String menuName = imBtn.optString("menuName");
                        if (!TextUtils.isEmpty(menuName)) {
                            textView.setText(menuName);
                        }
                        JDJSONObject object = buildImMenuItem(imBtn);
                        imMenuArray.add(object);
                    } else {
                        // With no template entry the label falls back to the built-in
                        // online-service string, and imIndex stays 0.
                        textView.setText(getResources().getString(R.string.jshop_im_online_text));
                    }
                    if (csh && !TextUtils.isEmpty(cshNo)) {
                        imMenuArray.add(buildPhoneMenuItem());
                    }
                    imageView.setBackgroundResource(R.drawable.jshop_detail_dong);
                    textView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    container.setOnClickListener(new ContactSalerClickListener(
                            this,
                            imIndex,
                            imMenuArray,
                            container,
                            imBtn));
                }
            }
            // The submenu list's touch, divider and item-click handling is set up again on each
            // bind that gets this far; the divider is a 1 px line in colour 0xf0eaeaea.
            ListView submenu = (ListView) findViewById(R.id.jshop_mm_sublist_1st);
            submenu.setOnTouchListener(new ActionMoveTouchListener(this));
            submenu.setDivider(new ColorDrawable(0xf0eaeaea));
            submenu.setDividerHeight(1);
            submenu.setOnItemClickListener(new SubMenuItemClickListener(this, submenu));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the public void (View) form that an android:onClick attribute needs; the view passed in
     * is ignored.
     */
    public void submenuPickUp(View closeButton) {
        hideSubmenu();
    }

    /**
     * Returns "position_menuName", e.g. "2_Coupons" for index 2. If the lookup throws, the catch
     * returns "", and handleMenuAction then sends no report because the label is empty.
     */
    private static String buildMenuLabel(JDJSONArray data, int position) {
        try {
            JDJSONObject object = data.optJSONObject(position);
            return position + "_" + object.optString("menuName");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 处理菜单按钮的跳转，并上报二级菜单点击
    final void handleMenuAction(JDJSONObject configs, JDJSONArray menus, int position) {
        // Runs the action for one menu entry chosen by configType. When menus is non-null and the
        // action was started, it then reports a second-level navigation click with the entry's
        // label and a class name for the target. A report needs both values, so types 7, 9 and
        // 1002, which set neither, are never reported.
        if (configs == null) {
            return;
        }
        String label = null;
        String className = null;
        switch (configs.optInt("configType")) {
            case 1:
            case 5: {
                // Types 1 and 5 open a promotion ware list for the key; an empty key opens nothing
                // and reports nothing.
                String key = configs.optString("key");
                if (!TextUtils.isEmpty(key)) {
                    navigator.openTopicWare("promotion", shopName, shopId, key, source);
                    if (menus != null) {
                        label = buildMenuLabel(menus, position);
                        className = "class com.jd.lib.jshop.jshop.JshopTopicWareActivity";
                    }
                }
                break;
            }
            case 2: {
                String couponIds = configs.optString("couponIds");
                if (!TextUtils.isEmpty(couponIds)) {
                    Intent intent = new Intent();
                    intent.putExtra("couponIds", couponIds);
                    intent.putExtra("vendorId", venderId);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("pageSource", "decoration");
                    // source travels in a Bundle because it is Serializable. Only the extras are
                    // passed on, and the Intent itself is never started.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("source", source);
                    intent.putExtras(bundle);
                    DeepLinkJShopHomeHelper.gotoJShopCouponList(this, intent.getExtras());
                    if (menus != null) {
                        label = buildMenuLabel(menus, position);
                        className = "jshopcouponslist";
                    }
                }
                break;
            }
            case 3: {
                // Type 3 always navigates, even with an empty cid. It carries the shop's category
                // JSON, hot category name and hot-word result when each one exists.
                String cid = configs.optString("cid");
                Intent intent = new Intent();
                intent.putExtra("page_id", "Shop_ProductCategory");
                intent.putExtra("shopId", shopId);
                intent.putExtra("id", cid);
                intent.putExtra("title", "");
                intent.putExtra("shopName", shopName);
                intent.putExtra("sortKey", 0);
                intent.putExtra("type", 1);
                if (categoryJson != null) {
                    intent.putExtra("cateJSON", categoryJson.toString());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("source", source);
                intent.putExtras(bundle);
                if (hotCategory != null && !TextUtils.isEmpty(hotCategory.cname)) {
                    intent.putExtra("hot_cate", hotCategory.cname);
                }
                if (hotWordsResult != null) {
                    intent.putExtra("hot_word_result_bean", hotWordsResult);
                }
                DeepLinkJShopHomeHelper.gotoJShopProductList(this, intent.getExtras());
                if (menus != null) {
                    label = buildMenuLabel(menus, position);
                    className = "class com.jd.lib.jshop.jshop.JshopProductListActivity";
                }
                break;
            }
            case 4: {
                // Type 4 with needLogin sends a logged-out user through login first and opens the
                // URL afterwards; a logged-in user opens it at once.
                boolean needLogin = configs.optBoolean("needLogin");
                String redirectUrl = configs.optString("redirectUrl");
                if (needLogin) {
                    if (!LoginUserBase.hasLogin()) {
                        LoginController.getInstance().runAfterLogin(this, new OpenUrlRunnable(this, redirectUrl));
                    } else {
                        JumpHelper.openUrl(this, redirectUrl);
                    }
                } else if (!TextUtils.isEmpty(redirectUrl)) {
                    // URLs that contain the marker string checked here also need a login, and they
                    // open only with the shop's pinId attached; with no pinId nothing opens.
                    if (redirectUrl.contains("compass-jd")) {
                        if (!LoginUserBase.hasLogin()) {
                            LoginUserHelper.getInstance().executeLoginRunnable(this, new OpenCompassUrlRunnable(this, redirectUrl));
                        } else {
                            String pinId = "";
                            if (shopInfo != null && shopInfo.shopHomeExtendInfo != null) {
                                pinId = shopInfo.shopHomeExtendInfo.pinId;
                            }
                            if (!TextUtils.isEmpty(pinId)) {
                                // pinid is joined with & when the URL already has a query and with
                                // ? otherwise: "a.html?x=1" becomes "a.html?x=1&pinid=P" and
                                // "a.html" becomes "a.html?pinid=P".
                                JumpHelper.openUrl(this, redirectUrl + (redirectUrl.contains("?") ? "&" : "?") + "pinid=" + pinId);
                            }
                        }
                    } else {
                        JumpHelper.openUrl(this, redirectUrl);
                    }
                }
                // Type 4 reports whenever menus is non-null, whether or not a URL was actually
                // opened.
                if (menus != null) {
                    label = buildMenuLabel(menus, position);
                    className = "webactivity";
                }
                break;
            }
            case 6:
                // Type 6 acts only when the entry sets toShopDetail to true.
                if (configs.optBoolean("toShopDetail")) {
                    openShopDetail();
                    if (menus != null) {
                        label = buildMenuLabel(menus, position);
                        className = "com.jd.lib.jshop.jshop.JShopNewDetailActivity";
                    }
                }
                break;
            case 7:
                handleServiceClick(configs);
                break;
            case 8: {
                String productId = configs.optString("productId");
                if (!TextUtils.isEmpty(productId)) {
                    try {
                        // A productId that is not a valid long throws NumberFormatException. The
                        // catch clears className, so no report is sent.
                        ProductDetailLauncher.startProductDetail(this, Long.valueOf(Long.parseLong(productId)), "", source);
                        if (menus != null) {
                            label = buildMenuLabel(menus, position);
                            className = PDHelper.getPDClassName();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        className = null;
                    }
                }
                break;
            }
            case 9:
                navigator.openMemberPage(shopId, venderId, shopName, "productId");
                Log.d("JshopMainShopActivity", "JSHOP_ACTION_RULE to member Activity");
                break;
            case 1002:
                // 1002 is the configType that buildPhoneMenuItem gives the phone item; it opens
                // the call dialog with cshNo and extNo.
                com.jd.lib.jshop.jshop.helper.ShopUtils.showCallDialog(getThisActivity(), cshNo, extNo);
                break;
            default:
                break;
        }
        // The label gets the submenu tag from formatLogTag, built for the same position.
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(className)) {
            JDMtaUtils.sendCommonData(this, "Shopid_NavigationL2",
                    label + "_" + com.jd.lib.jshopcore.jshop.utils.TagFormatUtils.formatLogTag(shopId, "submenu", null, position), "", this,
                    shopInfo.getPageParam(), className, "", "Shop_ShopMain", shopId);
        }
    }

    /**
     * Clears the submenu state right away, before any exit animation starts. The out animation
     * starts only when the view is visible and has no animation running, so repeated calls while
     * it plays start nothing new.
     */
    final void hideSubmenu() {
        submenuData = null;
        submenuAnchor = null;
        ViewGroup view = (ViewGroup) findViewById(R.id.jshop_main_1st_submenu);
        if (view.getVisibility() == View.VISIBLE && view.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.jshop_submenu_out);
            animation.setAnimationListener(new SubmenuAnimationListener(this, view));
            view.clearAnimation();
            view.startAnimation(animation);
        }
    }

    // 在按钮上方展开二级菜单，宽度按最长的菜单名计算
    final void showSubmenu(JDJSONArray menus, View anchor) {
        // A null menus or anchor is treated as a request to close the submenu.
        if (menus == null || anchor == null) {
            hideSubmenu();
            return;
        }
        submenuData = menus;
        submenuAnchor = anchor;
        findViewById(R.id.jshop_submenu_list).setVisibility(View.VISIBLE);
        ListView listView = (ListView) findViewById(R.id.jshop_mm_sublist_1st);
        LinearLayout submenuLayout = (LinearLayout) findViewById(R.id.jshop_main_1st_submenu);
        SimpleDraweeView arrowView = (SimpleDraweeView) findViewById(R.id.ivSubmenuDownArrow);
        // The adapter is reused. A new one is set only the first time, and the array is swapped
        // only when a different array instance arrives. Reopening with the same instance skips all
        // measuring and positioning.
        ListAdapter adapter = listView.getAdapter();
        SubMenuAdapter submenuAdapter = null;
        if (adapter != null && adapter instanceof SubMenuAdapter) {
            submenuAdapter = (SubMenuAdapter) adapter;
        }
        boolean changed;
        if (submenuAdapter == null) {
            listView.setAdapter(new SubMenuAdapter(this, menus));
            changed = true;
        } else if (submenuAdapter.getArray() != menus) {
            submenuAdapter.setArray(menus);
            submenuAdapter.notifyDataSetChanged();
            changed = true;
        } else {
            changed = false;
        }
        if (changed) {
            // Each name is cut to its first 11 characters and measured at the submenu text size.
            // The widest name plus the four margins gives the list width, which is raised to the
            // minimum width when smaller.
            int textSize = getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_text_w);
            int maxTextWidth = 0;
            for (int i = 0; i < menus.size(); i++) {
                JDJSONObject menu = menus.optJSONObject(i);
                if (menu != null) {
                    String menuName = menu.optString("menuName");
                    if (!TextUtils.isEmpty(menuName) && menuName.length() >= 11) {
                        menuName = menuName.substring(0, 11);
                    }
                    int textWidth;
                    if (TextUtils.isEmpty(menuName)) {
                        textWidth = 0;
                    } else {
                        Paint paint = new Paint();
                        paint.setTextSize((float) textSize);
                        textWidth = (int) paint.measureText(menuName);
                    }
                    if (maxTextWidth < textWidth) {
                        maxTextWidth = textWidth;
                    }
                }
            }
            int listWidth = getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_item_margin_l)
                    + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_item_margin_r)
                    + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_l)
                    + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_r) + maxTextWidth;
            if (listWidth < getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_min_width)) {
                listWidth = getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_min_width);
            }
            FrameLayout.LayoutParams listParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
            listParams.width = listWidth;
            listView.setLayoutParams(listParams);
            int anchorWidth = anchor.getWidth();
            // Centres the list and its outer margins under the anchor, then keeps the result at
            // least 5 dp from the left. For example, an anchor at 200 px that is 240 px wide, with
            // a 300 px list and 10 px margins, gives 200 + (240 − 320) / 2 = 160.
            int left = anchor.getLeft() + (anchorWidth - (getResources()
                    .getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_l) + listWidth
                    + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_r))) / 2;
            int leftMargin = Math.max(DPIUtil.dip2px(5.0F), left);
            FrameLayout.LayoutParams submenuParams = (FrameLayout.LayoutParams) submenuLayout.getLayoutParams();
            submenuParams.leftMargin = leftMargin;
            FrameLayout.LayoutParams arrowParams = (FrameLayout.LayoutParams) arrowView.getLayoutParams();
            // The contact anchor pins the submenu 5 dp from the right edge of the app width. Its
            // arrow moves right by how far the list plus 5 dp is wider than the anchor: list 300,
            // 5 dp = 15, anchor 240 gives an overflow of 75, so the arrow sits at 120 + 75 −
            // arrowWidth/2.
            if (anchor == findViewById(R.id.jshop_shop_bottom_im1)) {
                submenuParams.rightMargin = DPIUtil.dip2px(5.0F);
                submenuParams.leftMargin = DPIUtil.getAppWidth(getThisActivity()) - listWidth
                        - DPIUtil.dip2px(5.0F);
                int overflow = listWidth + DPIUtil.dip2px(5.0F) - anchorWidth;
                arrowParams.leftMargin = anchorWidth / 2 + overflow - arrowParams.width / 2;
            } else if (anchor == findViewById(R.id.jshop_shop_bottom_first1)) {
                submenuParams.leftMargin = leftMargin;
                arrowParams.leftMargin = anchorWidth / 2 - arrowParams.width / 2 - leftMargin;
            } else {
                submenuParams.leftMargin = leftMargin;
                arrowParams.leftMargin = listWidth / 2 - arrowParams.width / 2;
            }
            submenuLayout.setLayoutParams(submenuParams);
        }
        // The in animation runs on every call, including a reopen with unchanged data.
        submenuLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.jshop_submenu_in);
        submenuLayout.clearAnimation();
        submenuLayout.startAnimation(animation);
    }

    /**
     * Binds one plain slot. The arrow icon shows only when the entry has a subMenu array, a
     * non-empty menuName replaces the label, and the container gets a listener built from the
     * entry and its array index.
     */
    private void bindMenuItem(final JDJSONObject menu,
                              TextView textView,
                              ImageView imageView,
                              View container,
                              int index) {
        final JDJSONArray subMenu = menu.optJSONArray("subMenu");
        if (subMenu != null) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        String menuName = menu.optString("menuName");
        if (!TextUtils.isEmpty(menuName)) {
            textView.setText(menuName);
        }
        /**
         *  进入App/加载店铺后 汇报会员按钮的曝光数据
         */
        if (exposurePending) {
            if (menu != null) {// 会员按钮 汇报
                String venderId = "0";
                if (shopInfo.baseInfo != null) {
                    venderId = shopInfo.baseInfo.venderId + "";
                }
                final JDJSONObject configs = menu.optJSONObject("configs");
                if(configs!=null){
                    // The pending flag is cleared only when an entry of type 9 is found, so any
                    // other entry leaves it armed for a later bind.
                    if (configs.optInt("configType") == 9) {
                        this.exposurePending = false;
                        JDMtaUtils.sendCommonData(this, "Shopid_VIPEnterExp", "", "", this, venderId, JShopBaseMainActivity.class.toString(), "", "Shop_ShopMain", shopId);
                    }
                }
            }
        }
        textView.setVisibility(View.VISIBLE);
        // The label passed to the listener is read after setText, so it keeps the slot's earlier
        // text when menuName is empty.
        container.setOnClickListener(createMenuClickListener(menu,
                textView.getText().toString(),
                container,
                index));
    }

    /**
     * Reads the subMenu array and the configs object from the entry once, when the slot is bound;
     * either one may be null when passed to MenuItemClickListener.
     */
    private View.OnClickListener createMenuClickListener(final JDJSONObject menu,
                                                         final String menuName,
                                                         View container,
                                                         int index) {
        final JDJSONArray subMenu = menu.optJSONArray("subMenu");
        JDJSONObject configs = menu.optJSONObject("configs");
        View.OnClickListener listener = new MenuItemClickListener(this, index, menuName, menu, configs, subMenu, container);
        return listener;
    }


    /**
     * Joins position, text, the menu tag from formatLogTag and the menu class with the separator.
     * The class is the home-floor menuFlag, or "none" when that info is missing or menuFlag is −1.
     * For example, position 1, text "Sale" and flag 3 give "1#Sale#<tag>#3".
     */
    public final String buildExposureLabel(int position, String text, String separtor) {
        String defaultClass = "none";
        try {
            if (shopInfo.shopHomeFloorInfo != null && shopInfo.shopHomeFloorInfo.menuInfo != null) {
                int classId = shopInfo.shopHomeFloorInfo.menuInfo.menuFlag;
                defaultClass = classId == -1 ? "none" : String.valueOf(classId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String label = position + separtor + text + separtor + com.jd.lib.jshopcore.jshop.utils.TagFormatUtils.formatLogTag(shopId, "menu", null, position) + separtor + defaultClass;
        return label;
    }

    /**
     * Turns the template's contact entry into a submenu item with the built-in online-service name
     * and a fixed menuid. It copies imtype ("1" when the key is absent, "0" when configs is
     * missing), configType, and imWareInfos as a JSON string when that list is non-empty.
     */
    private JDJSONObject buildImMenuItem(JDJSONObject btn) {
        String imType = "0";
        int subType = 0;
        JDJSONArray imWareInfos = null;
        JDJSONObject output = null;
        JDJSONObject configs = btn.optJSONObject("configs");
        imLoaded = false;
        if (configs != null) {
            imType = configs.optString("imtype", "1");
            subType = configs.optInt("configType");
            imWareInfos = configs.optJSONArray("imWareInfos");
        }
        output = new JDJSONObject();
        String menuName = getResources().getString(R.string.jshop_online_service);
        try {
            output.put("menuName", menuName);
            output.put("menuid", "shechipinzaixiankefu");
            JDJSONObject _getconfig = new JDJSONObject();
            _getconfig.put("imtype", imType);
            _getconfig.put("configType", subType);
            // An empty or missing ware list leaves the imWareInfos key out of the item completely.
            if (imWareInfos != null && imWareInfos.size() > 0) {
                _getconfig.put("imWareInfos", imWareInfos.toString());
            }
            output.put("configs", _getconfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Builds the phone item. configType 1002 is the value that handleMenuAction sends to the call
     * dialog.
     */
    private JDJSONObject buildPhoneMenuItem() {
        JDJSONObject output = new JDJSONObject();
        try {
            output.put("menuName", getString(R.string.jshop_phone_service));
            output.put("menuid", "shechipindianhuakefu");
            JDJSONObject _getconfig = new JDJSONObject();
            _getconfig.put("configType", 1002);
            output.put("configs", _getconfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Only type 7 with an imtype other than "0" goes on. In that case imtype "3" with a non-empty
     * ware list opens an ImWareDialog built from that list, and any other imtype runs the contact
     * task after login. Every other object shows the two-line tip dialog, whose left button gets
     * DialogDismissListener; a null object does nothing.
     */
    private void handleServiceClick(final JDJSONObject object) {
        // 在线客服
        if (object != null) {
            String imType = object.optString("imtype", "1");
            int subType = object.optInt("configType");
            JDJSONArray imWareInfos = object.optJSONArray("imWareInfos");
            if ((7 == subType) && !"0".equals(imType)) {
                if ("3".equals(imType) && imWareInfos != null && imWareInfos.size() > 0) {// 指定京东号
                    imWareDialog = new com.jd.lib.jshop.jshop.ui.ImWareDialog(this, ShopIMWare.fromJsonArray(imWareInfos));
                    imWareDialog.show();
                } else {
                    // runAfterLogin receives the same loginRetryRunnable instance on every call.
                    LoginController.getInstance().runAfterLogin(this, loginRetryRunnable);
                }
            } else {
                JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this,
                        getString(R.string.jshop_service_dialog_tip_1),
                        getString(R.string.jshop_service_dialog_tip_2));
                dialog.setOnLeftButtonClickListener(new DialogDismissListener(this, dialog));
                dialog.show();
            }
        }
    }

    /**
     * Count consecutive scroll steps in each direction; a step the other way resets the opposite
     * counter.
     */
    private int scrollDownCount = 0;
    private int scrollUpCount = 0;

    /**
     * Switches tabs after two moves in a row in one direction: two increases select tab 0, two
     * decreases select tab 1, and each switch resets its counter. Equal positions change nothing,
     * and a negative oldPosition is ignored without touching the counters. For example, 3→5 then
     * 5→8 switches to tab 0, while 3→5, 5→4, 4→2 switches to tab 1 on the third call.
     */
    @Override
    public final void onListScrolled(int newPosition, int oldPosition) {
        if (oldPosition < 0) {
            return;
        }
        if (newPosition > oldPosition) {
            scrollDownCount++;
            scrollUpCount = 0;
            if (scrollDownCount >= 2) {
                switchTab(new com.jd.lib.jshopcore.jshop.params.TabParams.Builder().setTabIndex(0).build());
                this.scrollDownCount = 0;
            }
        } else if (newPosition < oldPosition) {
            this.scrollDownCount = 0;
            scrollUpCount++;
            if (scrollUpCount >= 2) {
                switchTab(new com.jd.lib.jshopcore.jshop.params.TabParams.Builder().setTabIndex(1).build());
                this.scrollUpCount = 0;
            }
        }
    }

    /**
     * Hands the switch to TranslationAnimRunnable through post rather than running it here, so the
     * scroll callback that asked for it returns first.
     */
    @Override
    public final void switchTab(com.jd.lib.jshopcore.jshop.params.TabParams params) {
        this.post(new TranslationAnimRunnable(this, params));
    }

    @Override
    public final void hideFavBar() {
        favBarLayout.setVisibility(View.GONE);
    }

    @Override
    public final String getShopTag() {
        // Stays "" when there is no adapter; otherwise it is whatever the adapter returns as the
        // big-promotion id.
        String tag = "";
        if (pagerAdapter != null) {
            tag = pagerAdapter.getBigPromotionId();
        }
        return tag;
    }

    /**
     * Passes the React array to the home fragment's suspend list only when the adapter exists and
     * its home page is a JShopHomeFloorsFragment; in any other case the data is dropped.
     */
    @Override
    public final void updateFloors(ReadableArray data) {
        if (pagerAdapter != null && pagerAdapter.getHomeFragment() instanceof JShopHomeFloorsFragment) {
            ((JShopHomeFloorsFragment) pagerAdapter.getHomeFragment()).updateSuspendArray(data);
        }
    }
}

/*
 * Drives the shop home screen on top of JShopBaseMainActivity: it registers itself and its data
 * and state models with ModelRegistry, and publishes the React helper and a floor-state object for
 * the home container's pages. When floors are bound, the page's tab and layout modes are copied
 * into that floor state and every client is notified. Requesting the shop menu leads to
 * showShopMenus, which turns the menus into a tab tree for the paged adapter and the bottom menu.
 * Header scroll progress, from 0 to 1, is mapped to three header states that fade and widen the
 * follow entry.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.adapter.JShopHomeTabFragmentAdapter;
import com.jd.lib.jshop.jshop.entity.ShopTabNode;
import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;
import com.jd.lib.jshop.jshop.fragment.JShopHeadFloorNewFragment;
import com.jd.lib.jshop.jshop.fragment.JShopHomeContainerFragment;
import com.jd.lib.jshop.jshop.http.shopmenu.ShopMenuRequest;
import com.jd.lib.jshop.jshop.ui.homemenu.JShopHomeMenuLayout;
import com.jd.lib.jshop.lifecycle.ModelRegistry;
import com.jd.lib.jshop.model.state.ObservableState;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.params.TabParams;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JShopMainActivity extends JShopBaseMainActivity {

    private View spreadView;
    private View searchLayout;//关注入口
    TextView cateText;//关注入口文案

    JShopHomeTabFragmentAdapter tabAdapter;
    JShopHomeMainViewPager tabPager;
    JShopHomeMenuLayout menuLayout;
    // 当前头部的状态
    private int lastHeaderState;
    // tab 状态
    int tabState;
    // 楼层状态：首页容器里的楼层页按它排版（tab 模式、楼层模式）
    final ObservableState floorState = new ObservableState();
    // 页面切换监听，只注册一次
    private MainPageChangeListener pageChangeListener;

    @Override
    protected final int getLayoutResId() {
        return R.layout.jshop_main_ui_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册数据模型
        ModelRegistry.register(this);
        // Registration happens before super.onCreate, so the activity and both models are already
        // in the registry while the base class creates itself.
        ModelRegistry.addClientToModel(this, dataModel);
        ModelRegistry.addClientToModel(this, stateModel);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册
        ModelRegistry.removeClientFromAll(tabAdapter);
        ModelRegistry.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity reloads from the new intent instead of being recreated.
        refreshByIntent();
    }

    @Override
    protected final void refreshFloors(ArrayList<JshopFloorItem> list) {
        super.refreshFloors(list);
        logForeachInvoke();
    }

    @Override
    protected final void bindFloors(ArrayList<JshopFloorItem> list) {
        super.bindFloors(list);
        // The size and offset fields carry the tab mode and layout mode; notifying makes every
        // floor-state client lay out again with them.
        floorState.size = pageMode.tabMode;
        floorState.offset = pageMode.layoutMode;
        ModelRegistry.notifyModelChanged(floorState);
        logForeachInvoke();
    }

    private static void logForeachInvoke() {
        Log.d("JShopMainActivity", String.format("foreachFragment  invoke ones"));
    }

    @Override
    protected final void onHeaderLoaded() {

    }

    @Override
    public final void onListScrolled(int i, int i1) {
        // A page's list left its top: the follow entry fades in over the header's height.
        View header = headFloorFragment == null ? null : headFloorFragment.getView();
        int height = header == null ? 0 : header.getHeight();
        // Worked example: i = 120 with a 240 px header gives 0.5; i = 300 gives min(1, 1.25) = 1;
        // i <= 0 gives 0; a missing or unmeasured header (height 0) with positive i gives 1, which
        // avoids dividing by zero.
        onHeaderScroll(i <= 0 ? 0f : height <= 0 ? 1f : Math.min(1f, (float) i / height));
    }

    @Override
    public final void onReactViewShown() {

    }

    @Override
    protected final void switchToActivityTab() {
        super.switchToActivityTab();
        // Any exception from the adapter lookup or the tab switch is caught and printed, so a
        // failed switch does not crash the screen.
        try {
            if (tabAdapter != null) {
                JShopHomeContainerFragment fragment = tabAdapter.findFragment(JShopHomeContainerFragment.class);
                if (fragment != null) {
                    int acPosition = tabAdapter.getItemPosition(fragment);
                    // The pager moves only when the adapter reports a position other than -1, and
                    // only then is the container told to select its "activity" tab.
                    if (acPosition != -1) {
                        tabPager.setCurrentItem(acPosition);
                        fragment.selectTabByName("activity");
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void refreshTabs() {
        super.refreshTabs();
    }

    @Override
    public final String getShopTag() {
        return null;
    }

    @Override
    public final void updateFloors(ReadableArray array) {
    }

    @Override
    public final void onReactViewHidden() {
    }

    @Override
    public final void requestShopMenu() {
        super.requestShopMenu();
        // fillRequestParams fills the body, and the same object is handed to the menu layout, so
        // both share one set of request params.
        JSONObject joBody = new JSONObject();
        fillRequestParams(joBody);
        menuLayout.setRequestParams(joBody);
        ShopMenuRequest requester = new ShopMenuRequest();
        requester.requestData(this, joBody, new ProductListCallback(this, requester));
    }

    /**
     * Called with the menu response; null or empty menus hide both the bottom menu and the tab
     * pager. This method may run more than once, so the adapter and listener are reused rather
     * than stacked.
     */
    static void showShopMenus(JShopMainActivity activity, List<ShopMenu> menus) {
        if (menus != null && menus.size() > 0) {
            if (!TextUtils.isEmpty(activity.shopId)) {
                activity.menuLayout.setShopId(activity.shopId);
            }
            if (!TextUtils.isEmpty(activity.venderId)) {
                activity.menuLayout.setVenderId(activity.venderId);
            }
            if (!TextUtils.isEmpty(activity.shopName)) {
                // The shop name is what gets passed as the menu's shop category.
                activity.menuLayout.setShopCategory(activity.shopName);
            }
            activity.menuLayout.setRootView(activity.findViewById(R.id.jshop_submenu_list));
            activity.menuLayout.setVisibility(View.VISIBLE);
            activity.menuLayout.bindMenus(menus);
            // Selects the first menu each time the menus are bound.
            activity.menuLayout.performMenuClick(0);
        } else {
            activity.menuLayout.setVisibility(View.GONE);
        }
        if (menus != null && menus.size() > 0) {
            ShopTabNode.RootTabNode group;
            if (menus == null) {
                group = null;
            } else {
                group = new ShopTabNode.RootTabNode();
                group.level = 0;
                // Null menus are skipped, so tab indexes shift against menu indexes when the list
                // has null entries. Level 0 makes the pages the menu's (the nav level).
                for (ShopMenu menu : menus) {
                    if (menu != null) {
                        ShopTabNode tab = new ShopTabNode(menu);
                        tab.parent = group;
                        group.children.add(tab);
                    }
                }
            }
            activity.tabPager.setVisibility(View.VISIBLE);
            if (activity.tabAdapter != null) {
                // On later responses the existing adapter drops its fragments and takes the new
                // tab tree; only the first response creates the adapter.
                activity.tabAdapter.removeAllFragments();
                activity.tabAdapter.setTabConfig(group);
                activity.tabAdapter.notifyDataSetChanged();
            } else {
                activity.tabAdapter = new JShopHomeTabFragmentAdapter(activity, activity.getSupportFragmentManager(), group);
                // Keeps up to five pages on each side of the current one alive, so their fragments
                // are not rebuilt while swiping.
                activity.tabPager.setOffscreenPageLimit(5);
                activity.tabPager.setAdapter(activity.tabAdapter);
            }
        } else {
            activity.tabPager.setVisibility(View.GONE);
        }
        if (activity.pageChangeListener == null) {
            activity.pageChangeListener = new MainPageChangeListener(activity);
            activity.tabPager.addOnPageChangeListener(activity.pageChangeListener);
        }
        // A fresh menu callback replaces the old one on every call.
        activity.menuLayout.setOnMenuListener(new HomeMenuCallback(activity));
    }

    /**
     * Setting tabState to 1 keeps the follow entry showing in applyHeaderState even when the shop
     * is already followed, until the header returns to the top.
     */
    static int setTabStateSelected(JShopMainActivity activity) {
        activity.tabState = 1;
        return 1;
    }

    @Override
    protected final void initHeadFloorFragment() {
        super.initHeadFloorFragment();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // The head floor fragment gets an empty bundle and may come back null, which is why
        // setMainActivity is guarded.
        headFloorFragment = FragmentUtils.showFragmentByClass(fm, R.id.lyHeadFloorAnchor, JShopHeadFloorNewFragment.class, bundle);// 头部楼层容器
        if (headFloorFragment != null) {
            headFloorFragment.setMainActivity(this);
        }
    }

    @Override
    protected final void initViews() {
        spreadView = findViewById(R.id.v_spread);
        searchLayout = findViewById(R.id.jshop_search_layout);
        cateText = findViewById(R.id.jshop_cate_text);//关注入口文案
        // The follow entry starts hidden and is shown only once header scrolling moves past the
        // top state.
        searchLayout.setVisibility(View.GONE);
        searchLayout.setOnClickListener(new MainFollowClickListener(this));

        menuLayout = findViewById(R.id.jshop_layout_home_bottom_menu);
        tabPager = findViewById(R.id.vpTabs);
        // The pages of the home container take the React engine and the floor state from here.
        ModelRegistry.putModelIntoContainer(this, reactHelper);
        ModelRegistry.putModelIntoContainer(this, floorState);
    }

    @Override
    protected final void onContentLoaded() {
        super.onContentLoaded();
    }

    @Override
    protected final void updateFollowText() {
        //关注入口
        int followStatus = shopInfo.shopHomeActivityInfo.popType;
        if (followStatus == 2 && !shopInfo.shopHomeExtendInfo.followed && !TextUtils.isEmpty(shopInfo.shopHomeActivityInfo.cardCollectUrl)) {
            cateText.setText("关注集卡");
        } else if (followStatus == 1 && !shopInfo.shopHomeExtendInfo.followed && !TextUtils.isEmpty(shopInfo.shopHomeActivityInfo.isvRedUrl)) {
            cateText.setText("关注有礼");
        } else if (headFloorFragment != null && headFloorFragment.hasGiftInfo()) {
            cateText.setText("关注有礼");
        } else {
            cateText.setText("关注");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (menuLayout != null) {
            // The menu layout re-measures itself after a configuration change such as rotation.
            menuLayout.refresh();
        }
    }

    public void submenuPickUp(View view) {
        if (menuLayout != null) {
            menuLayout.hideSubMenu();
        }
    }

    @Override
    protected final void onHeaderScroll(float offsetY) {
        super.onHeaderScroll(offsetY);
        // Exactly 0 maps to state 1 with alpha 0, exactly 1 maps to state 3 with alpha 1, and
        // anything between, such as 0.4, maps to state 2 with alpha 0.4.
        if (offsetY == 0) applyHeaderState(1, 0f);
        else if (offsetY == 1) applyHeaderState(3, 1f);
        else applyHeaderState(2, offsetY);
    }

    // 头部状态: 1 = 顶部, 2 = 中间 , 3 = 底部 .
    private void applyHeaderState(int headerState, float alpha) {
        // States 1 and 3 are applied only on entry, while state 2 is reapplied on every scroll
        // because its alpha changes; lastHeaderState starts at 0, so the first call always
        // applies.
        if (headerState == this.lastHeaderState && headerState != 2) return;
        if (headerState == 1) {
            searchLayout.setVisibility(View.GONE);
            // Reaching the top clears tabState, which ends the effect of setTabStateSelected.
            this.tabState = 0;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spreadView.getLayoutParams();
            // A 1 px width collapses the spread view while the header is at the top.
            params.width = 1;
            spreadView.setLayoutParams(params);
        } else {
            // A followed shop hides the entry unless tabState is 1; null extend info falls through
            // and shows it.
            if (shopInfo.shopHomeExtendInfo != null && shopInfo.shopHomeExtendInfo.followed && this.tabState != 1) {
                searchLayout.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spreadView.getLayoutParams();
                // Width scales with alpha: alpha 0.5 gives half of 50dp in pixels, and state 3
                // (alpha 1) gives the full 50dp.
                params.width = (int) (DPIUtil.dip2px(50) * alpha);
                spreadView.setLayoutParams(params);
                // At alpha 0 the entry is made GONE instead of just transparent, so it takes no
                // space.
                searchLayout.setVisibility(alpha == 0f ? View.GONE : View.VISIBLE);
                searchLayout.setAlpha(alpha);
            }
        }
        this.lastHeaderState = headerState;
    }

    @Override
    public final void switchTab(TabParams params) {
    }
}

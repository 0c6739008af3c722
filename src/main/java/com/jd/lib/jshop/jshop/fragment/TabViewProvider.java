/*
 * Builds each tab view of the shop home strip from the extend info, base info and base config
 * captured when it was constructed. Most positions show the adapter's page title. Position 2 shows
 * icons in the main group or the promotion tab name otherwise, and position 3 shows the promotion
 * tab name in the main group when one exists. The activity red point follows
 * extendInfo.activityRed at position 5 in the main group and at position 4 otherwise. Each view is
 * stored in tabItemViews and sized, and then the fragment's tabCallback is told to refresh.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.jshop.jshop.ui.JShopHomeTabItemView;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.PromotionTab;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.model.smarttablayout.SmartTabLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

final class TabViewProvider implements SmartTabLayout.TabProvider {
    final JShopHomeTabsFragment tabsFragment;
    final ShopHomeExtendInfo extendInfo;
    final ShopHomeBaseInfo baseInfo;
    /**
     * Chooses the six-tab main layout with computed widths over the five-tab wrap-content layout,
     * and shifts which position holds icons, promotion name and red point.
     */
    final boolean isMainTab;
    final ShopHomeBaseConfig baseConfig;

    TabViewProvider(
            JShopHomeTabsFragment fragment, ShopHomeExtendInfo extendInfo, ShopHomeBaseInfo baseInfo,
            boolean isMainTab, ShopHomeBaseConfig baseConfig) {
        tabsFragment = fragment;
        this.extendInfo = extendInfo;
        this.baseInfo = baseInfo;
        this.isMainTab = isMainTab;
        this.baseConfig = baseConfig;
    }

    @Override
    public final View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        JShopHomeTabItemView tabView = new JShopHomeTabItemView(tabsFragment.hostContext);
        String title = adapter.getPageTitle(position).toString();
        tabView.setColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));

        // These counts only feed the log lines below.
        String allCount = String.valueOf(extendInfo.totalNum);
        String newCount = String.valueOf(extendInfo.newNum);
        String actCount = String.valueOf(extendInfo.shopActivityTotalNum);

        Log.d("devuser", " home tab ,  allCount == " + allCount);
        Log.d("devuser", " home tab ,  newCount == " + newCount);
        Log.d("devuser", " home tab ,  actCount == " + actCount);

        // Written on every tab creation; case 3 compares it with 1.
        tabsFragment.popVenderFlag = baseInfo.venderType;

        switch (position) {
            case 0:
                if (isMainTab) {
                    tabView.setTitle(title);
                } else {
                    tabView.setTitle(title);
                }
                break;
            case 1:
                if (isMainTab) {
                    tabView.setTitle(title);
                } else {
                    tabView.setTitle(title);
                }
                break;
            case 2:
                if (isMainTab) {
                    // The icons stand in for the title, and both text colours become fully
                    // transparent (#00ffffff has zero alpha).
                    tabView.setIcons(baseConfig.tabActBlurIcon, baseConfig.tabActClickIcon);
                    tabView.setColors(Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff"));
                } else {
                    PromotionTab promotionTab = tabsFragment.getPromotionTab();
                    if (promotionTab != null) {
                        tabView.setTitle(promotionTab.tabName);
                    } else {
                        tabView.setTitle(title);
                    }
                }
                break;
            case 3:
                if (isMainTab) {
                    PromotionTab promotionTab = tabsFragment.getPromotionTab();
                    if (promotionTab != null) {
                        tabView.setTitle(promotionTab.tabName);
                    } else {
                        tabView.setTitle(title);

                        if (1L != tabsFragment.popVenderFlag) {
                            int popVenderFlagType = tabsFragment.shopConfig.baseConfig.popVenderType;
                        }
                    }
                } else {
                    tabView.setTitle(title);
                }
                break;
            case 4:
                if (isMainTab) {
                    tabView.setTitle(title);
                } else {
                    tabView.setTitle(title);
                    // A visibility of 0 is View.VISIBLE.
                    tabView.setRedPoint(title, extendInfo.activityRed ? 0 : View.GONE);
                }
                break;
            case 5:
                if (isMainTab) {
                    tabView.setTitle(title);
                    tabView.setRedPoint(title, extendInfo.activityRed ? 0 : View.GONE);
                }
                break;
            default:
                tabView.setTitle(title);
                break;
        }

        tabView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabsFragment.tabItemViews.put(position, tabView);

        // When shopHomeTest is 2, every stored tab with a key from 0 to size - 1 is refreshed
        // after each creation, so earlier tabs update as later ones are added.
        if (tabsFragment.shopConfig.baseConfig.shopHomeTest == 2) {
            int length = tabsFragment.tabItemViews.size();
            for (int i = 0; i < length; ++i) {
                JShopHomeTabItemView tabItemView = (JShopHomeTabItemView) tabsFragment.tabItemViews.get(i);
                if (tabItemView != null) {
                    tabItemView.refreshState();
                }
            }
        }

        // Main-group width example: app width 1080, title text 42px, six tabs gives (2160 - 42) /
        // 11 = 192px after truncation.
        int tabCountInGroup = isMainTab ? 6 : 5;
        boolean wrapContent = !isMainTab;

        ViewGroup.LayoutParams layoutParam = tabView.getLayoutParams();

        if (layoutParam != null) {
            if (wrapContent) {
                layoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParam.width = (int) ((DPIUtil
                        .getAppWidth((BaseActivity) tabView.getContext()) * 2.0f
                        - tabView.titleView.getTextSize()) / (tabCountInGroup * 2.0f - 1.0f));
                layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            tabView.setLayoutParams(layoutParam);
        }
        // Fires once per created tab, so the callback sees the strip refresh as tabs are added.
        if (tabsFragment.tabCallback != null) {
            tabsFragment.tabCallback.onTabRefresh();
        }

        return tabView;
    }
}

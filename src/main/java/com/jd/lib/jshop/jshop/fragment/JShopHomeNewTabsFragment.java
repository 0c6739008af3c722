/*
 * Drives the tab strip of a shop home screen: it binds a SmartTabLayout to a ViewPager supplied
 * from outside through setViewPager, switches pages when a tab is tapped or an event bus message
 * asks for it, and sends an analytics event for each tab click and each swipe between tabs. The
 * pager has to be set before onViewReady for the strip to be attached to it, and onViewReady runs
 * again on a configuration_changed event to rebuild the strip's listeners.
 * onPageScrollStateChanged records the scroll state that onPageSelected reads to tell a swipe
 * apart. currentPage holds the previously selected page, so both the callback and the swipe event
 * can report the old and new positions.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.listener.PositionListener;
import com.jd.lib.jshop.jshop.adapter.JShopHomeTabsAdapter;
import com.jd.lib.jshop.jshop.ui.JShopHomeTabItemView;
import com.jd.lib.jshop.refactory.app.utils.EventBusUtil;
import com.jd.lib.jshop.template.floor.stats.FloorStatsHelper;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.PromotionTab;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.model.smarttablayout.SmartTabLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class JShopHomeNewTabsFragment extends JShopHomeBaseFragment
        implements ViewPager.OnPageChangeListener, SmartTabLayout.OnTabClickListener {
    /**
     * Analytics event ids. onTabClicked picks one for each tab click from the tab position and the
     * shop type, and MTA_CHANGE_TAB is used only for swipes in onPageSelected.
     */
    private static String MTA_CHANGE_TAB = "Shopid_SlideTAB";
    private static String MTA_HOME_PAGE = "Shopid_ShopHome";
    private static String MTA_ALL_PRODUCTS = "Shopid_Allproducts";
    private static String MTA_PROMOTION_PRODUCTS = "Shopid_ProductSale";
    private static String MTA_PROMOTION_ACTIVITIES = "Shopid_ProductActivity";
    private static String MTA_NEW_PRODUCTS = "Shopid_ProductNew";
    private static String MTA_DYNAMIC_STATE = "Shopid_DynamicState";
    private static String MTA_PROMOTION_SHOP = "Shopid_BigSaleTab";
    /**
     * Taken from the inflated view in onCreateView and passed to every analytics call.
     */
    protected Context context;

    SmartTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Tab item views keyed by int, emptied at the start of onViewReady before a new tab view
     * provider is installed.
     */
    SparseArrayCompat<JShopHomeTabItemView> tabViews = new SparseArrayCompat<>();
    private PositionListener pageChangeCallback;

    /**
     * Starts at 0 and is compared with 1 when picking the hot or promotion suffix and the trailing
     * 0 or 1 of promotion tab events.
     */
    private long mainTabId = 0;
    /**
     * Last page seen by onPageSelected. Because it starts at 0, a first selection of page 0 counts
     * as no change and is ignored.
     */
    private int currentPage = 0;

    /**
     * Latest state from onPageScrollStateChanged, read by onPageSelected to decide whether a page
     * change came from a swipe.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Kept so onViewReady can remove the listener it added before, instead of stacking one more on
     * each rebuild.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBusUtil.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtil.unregister(this);
    }

    /**
     * 接收操作回调，并且处理对应逻辑
     */
    public void onEventMainThread(BaseEvent event) {

        if (Log.D) {
            Log.d("JShopHomeTabsFragment", "onEventMainThread收到了消息：" + event.getMessage());
        }

        // A product-list request from the dynamic tab jumps to page 1 through the same path as a
        // tap, so it is counted as a click too, and any exception from it is caught and printed. A
        // configuration change rebuilds the tab strip wiring.
        switch (event.getType()) {
            case "dynamic_to_product_list_type":
                try {
                    onTabClicked(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "configuration_changed":
                onViewReady();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. Only the tab strip is looked up here; the pager arrives
        // through setViewPager.
        View parentView = inflater.inflate(R.layout.fragment_jshop_new_home_tabs, null);
        tabLayout = (SmartTabLayout) parentView.findViewById(R.id.smart_tab);
        context = parentView.getContext();
        return parentView;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseBasePV(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Position 0 is skipped, so only later pages within the adapter's range are told on resume
        // that they are visible again.
        if (viewPager != null) {
            int item = viewPager.getCurrentItem();
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter != null && pagerAdapter instanceof JShopHomeTabsAdapter) {
                if (item > 0 && item < pagerAdapter.getCount()) {
                    ((JShopHomeTabsAdapter) pagerAdapter).dispatchFragmentVisible();
                }
            }
        }
    }

    /**
     * Switches the pager without animation, then sends one click event whose parameter is built
     * from the position, the shop type and A/B test values. Example: position 2 in a shop that is
     * neither big promotion nor campaign, with no promotionTab, mainTabId 0, popVenderType not 1
     * and promotionType 0. This gives tabIdx 0_0_ plus the hot tab text, then the hotWareTest
     * suffix, and a final _1.
     */
    public void onTabClicked(int position) {
        Log.d("JShopHomeTabsFragment", String.format("onTabClicked:%d", position));
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }

        // Position meaning depends on this flag. With a big promotion an extra tab sits at 2, so
        // the promotion, new and dynamic tabs move one place right compared with an ordinary shop.
        boolean isBigPromotion = shopConfig.isBigPromotion();
        String tagHead = null;
        String tabIdx = "0";
        String abTestTag = "";
        String posTestTag = "";
        ShopHomeBaseConfig shopHomeBaseConfig = shopConfig.baseConfig;

        // The home tab's floors are counted anew from its page's record.
        if (position == 0) {
            FloorStatsHelper.register(shopConfig.pageKey, "Shop_ShopMain", shopConfig.shopId);
        }
        switch (position) {
            case 0://首页
                tagHead = MTA_HOME_PAGE;
                if (shopConfig.baseConfig != null && shopConfig.baseConfig.shopHomeTabTextTestId >= 0) {
                    posTestTag = "_" + shopConfig.baseConfig.shopHomeTabTextTestId;
                }
                break;
            case 1://全部商品
                tagHead = MTA_ALL_PRODUCTS;
                abTestTag = "_" + shopHomeBaseConfig.allWareTest;
                if (shopConfig.baseConfig != null && shopConfig.baseConfig.shopHomeTabTextTestId >= 0) {
                    posTestTag = "_" + shopConfig.baseConfig.shopHomeTabTextTestId;
                }
                break;
            case 2://促销商品
                if (isBigPromotion) {//大促店铺标准店铺
                    tagHead = MTA_PROMOTION_SHOP;
                } else if (shopConfig.isCampaign()) {//大促店铺活动店铺
                    tagHead = MTA_PROMOTION_ACTIVITIES;
                } else {//普通店铺
                    tagHead = MTA_PROMOTION_PRODUCTS;
                    PromotionTab promotionTab = notifyViewReady();
                    if (promotionTab != null) {
                        // With a configured promotion tab the index becomes 0_1 followed directly
                        // by the tab name, so a name X gives 0_1X. Otherwise it is 0_0 plus the
                        // hot or promotion tab text chosen below.
                        tabIdx = tabIdx + "_" + 1 + promotionTab.tabName;
                    } else {
                        tabIdx += "_" + 0;
                        // The hot text and hotWareTest are used when mainTabId is 1, the vendor
                        // type is 1 or the floor promotion type is 0. Any other promotion type
                        // gives the promotion text and promotionTest.
                        if (1 == mainTabId || shopConfig.baseInfo.popVenderType == 1) {
                            tabIdx += "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_hot);
                            abTestTag = "_" + shopHomeBaseConfig.hotWareTest;
                        } else if (0 == shopConfig.shopHomeFloorInfo.promotionType) {
                            tabIdx += "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_hot);
                            abTestTag = "_" + shopHomeBaseConfig.hotWareTest;
                        } else {
                            tabIdx += "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_promotion);
                            abTestTag = "_" + shopHomeBaseConfig.promotionTest;
                        }
                    }
                }
                break;
            case 3://新品或者其他模板的促销商品
                // For big promotion shops the promotion logic of case 2 sits one position later,
                // here at 3.
                if (isBigPromotion) {
                    if (shopConfig.isCampaign()) {
                        tagHead = MTA_PROMOTION_ACTIVITIES;
                    } else {
                        tagHead = MTA_PROMOTION_PRODUCTS;
                        PromotionTab promotionTab = notifyViewReady();
                        if (promotionTab != null) {
                            tabIdx = tabIdx + "_" + 1 + promotionTab.tabName;
                        } else {
                            tabIdx += "_" + 0;
                            if (1 == mainTabId || shopConfig.baseInfo.popVenderType == 1) {
                                tabIdx += "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_hot);
                                abTestTag = "_" + shopHomeBaseConfig.hotWareTest;
                            } else if (0 == shopConfig.shopHomeFloorInfo.promotionType) {
                                tabIdx += "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_hot);
                                abTestTag = "_" + shopHomeBaseConfig.hotWareTest;
                            } else {
                                tabIdx += "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_promotion);
                                abTestTag = "_" + shopHomeBaseConfig.promotionTest;
                            }
                        }
                    }
                } else {
                    tagHead = MTA_NEW_PRODUCTS;
                    abTestTag = "_" + shopHomeBaseConfig.newWareTest;
                }
                break;
            case 4://动态或其他模板新品
                if (isBigPromotion) {
                    tagHead = MTA_NEW_PRODUCTS;
                    abTestTag = "_" + shopHomeBaseConfig.newWareTest;
                } else {
                    tagHead = MTA_DYNAMIC_STATE;
                    abTestTag = "_" + shopHomeBaseConfig.activityTest;
                    if (shopConfig.baseConfig != null && shopConfig.baseConfig.shopHomeTabTextTestId >= 0) {
                        posTestTag = "_" + shopConfig.baseConfig.shopHomeTabTextTestId;
                    }
                }
                break;
            case 5://其他模版动态
                // Only big promotion shops have a sixth tab. For others tagHead stays null and no
                // event is sent.
                if (isBigPromotion) {
                    tagHead = MTA_DYNAMIC_STATE;
                    abTestTag = "_" + shopHomeBaseConfig.activityTest;
                    if (shopConfig.baseConfig != null && shopConfig.baseConfig.shopHomeTabTextTestId >= 0) {
                        posTestTag = "_" + shopConfig.baseConfig.shopHomeTabTextTestId;
                    }
                }
                break;
            default:
                break;
        }

        // Positions without an analytics id, such as 5 in an ordinary shop or anything above 5,
        // stop here after the page has already been switched.
        if (TextUtils.isEmpty(tagHead) || TextUtils.isEmpty(tabIdx)) {
            return;
        }

        // Base parameter: the tab index, then the formatted head tag for shop and position, then
        // the A/B test and tab text test suffixes, which stay empty when not set.
        String tagParam = tabIdx
                + "_"
                + TagFormatUtils
                .formatLogTag(shopConfig.shopId,
                        "head",
                        null, position)
                + abTestTag + posTestTag;

        if (MTA_HOME_PAGE.equals(tagHead)) {//首页
            // The home tab adds its test tag and page tab name, each written as the text null when
            // missing. The extra check below covers a page tab whose name itself is null.
            String homeTestTag = shopConfig.baseConfig == null || shopConfig.baseConfig.testTag == null ? "null" : shopConfig.baseConfig.testTag;
            String pageTab = shopConfig.baseConfig == null || shopConfig.baseConfig.pageTab == null ? "null" : shopConfig.baseConfig.pageTab.name;
            if (pageTab == null) {
                pageTab = "null";
            }
            tagParam += "_" + homeTestTag + "_" + pageTab;

        } else if (MTA_PROMOTION_PRODUCTS.equals(tagHead)) {
            // The ordinary promotion tab ends with 0 when mainTabId is 1 and with 1 otherwise. The
            // big sale tab ends with the activity page type, or 0 without a base config.
            tagParam += "_" + (1 == mainTabId ? "0" : "1");
        } else if (MTA_PROMOTION_SHOP.equals(tagHead)) {
            int campaignStyle = shopConfig != null && shopConfig.baseConfig != null ? shopConfig.baseConfig.activityPageType : 0;
            tagParam += "_" + campaignStyle;
        } else if (MTA_PROMOTION_ACTIVITIES.equals(tagHead)) {
            // built from the tab index only, without the formatted tag and test suffixes
            String name = shopConfig.baseConfig.campaignText;
            tagParam = tabIdx + "_" + name + "_" + (1 == mainTabId ? "0" : "1");
        }
        JDMtaUtils.sendCommonData(context, tagHead, tagParam, "", context, getMtaPageParam(), "", "", "Shop_ShopMain", shopConfig.shopId);
    }

    @Override
    public final boolean checkDesignMode() {
        // True whenever the host is the shop main activity. isPreviewEnabled asks that activity
        // for preview mode and gives false for any other host.
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        boolean isPreview = getActivity() instanceof JShopBaseMainActivity;
        boolean isEnabled = false;
        if (isPreview) {
            isEnabled = ((JShopBaseMainActivity) getActivity()).isPreviewMode();
        }
        return isEnabled;
    }

    @Override
    public final void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
    }

    @Override
    protected final void initShopFromBundle(Bundle savedInstanceState) {
        super.initShopFromBundle(savedInstanceState);
    }

    @Override
    protected final void onViewReady() {
        ShopHomeBaseInfo homeBaseInfo = this.shopConfig.baseInfo;
        if (getView() == null || homeBaseInfo == null) {
            return;
        }
        tabViews.clear();
        tabLayout.setOnPageChangeListener(this);
        tabLayout.setOnTabClickListener(this);
        tabLayout.setTitleAutoCenter();
        tabLayout.setCustomTabView(new NewTabViewProvider(this));
        if (viewPager != null) {
            tabLayout.setViewPager(viewPager);
        }
        tabLayout.setOnScrollChangeListener(new NewTabsScrollListener(this));
        if (layoutChangeListener != null) {
            tabLayout.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = new NewTabsLayoutChangeListener(this);
        tabLayout.addOnLayoutChangeListener(layoutChangeListener);
    }

    public final void setViewPager(ViewPager pager) {
        viewPager = pager;
    }

    public final void setPageChangeCallback(PositionListener pageChangeCallback) {
        this.pageChangeCallback = pageChangeCallback;
    }

    /**
     * Reads the configured promotion tab. It gives null both when none is set and when reading it
     * throws, for example with no base config, and onTabClicked then falls back to the hot or
     * promotion text.
     */
    private PromotionTab notifyViewReady() {
        PromotionTab promotionTab = null;
        try {
            promotionTab = shopConfig.baseConfig.promotionTab;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return promotionTab;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Repeated selections of the current page do nothing, so callbacks and events fire once
        // per real change.
        if (position == currentPage) {
            return;
        }
        Log.d("JShopHomeTabsFragment", String.format("onPageSelected,:%d", position));
        if (pageChangeCallback != null) {
            // The callback gets the new position first and the previous one second.
            pageChangeCallback.onPositionChanged(position, currentPage);
        }
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter instanceof JShopHomeTabsAdapter) {
                // Copies the adapter's answer into the shared ShopConfig singleton on every page
                // change.
                ShopConfig.getInstance().canLeaveCurrentPage = ((JShopHomeTabsAdapter) adapter).canLeaveCurrentPage();
            }
        }
        // Only a change made while the pager is settling, as after a swipe, sends the slide event.
        // Its parameter is the old title, the new title, then _r when moving to a higher position
        // or _l when moving lower, so going from page 1 to page 3 gives title1_title3_r.
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {//滑动切换tab
            String tabName = "";
            if (viewPager != null) {
                tabName = viewPager.getAdapter().getPageTitle(currentPage).toString() + "_" + viewPager.getAdapter().getPageTitle(position).toString();
                tabName = tabName + (position > currentPage ? "_r" : "_l");
            }
            JDMtaUtils.sendCommonData(context, MTA_CHANGE_TAB, tabName, "", context, getMtaPageParam(), "", "", "Shop_ShopMain", shopConfig.shopId);
        }

        // Returning to the home page tells the host activity. A failure here, as with another host
        // type, is caught and printed.
        if (position == 0) {
            try {
                ((JShopBaseMainActivity) getActivity()).onHomePageShow();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Updated last so the callback and slide event above still see the previous page.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // onPageSelected reads this value to tell a swipe from a direct switch.
        scrollState = state;
    }
}

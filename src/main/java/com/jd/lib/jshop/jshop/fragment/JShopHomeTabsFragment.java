/*
 * Hosts the shop home page's row of tabs: it binds a SmartTabLayout to a ViewPager supplied from
 * outside, sends MTA statistics for tab clicks and swipes, and restyles the tab titles when a page
 * is selected. onCreateView sets up tabLayout and hostContext, which later calls use, and
 * setViewPager must come before onViewReady for the strip to bind to the pager. onTabClicked and
 * the event-bus handler move the pager and report a click. onPageSelected reacts to each new page,
 * keeps the previous page in currentPage and tells the host activity whether home-tab mode
 * applies. In design mode the tab positions mean different pages: a big-sale tab sits at index 2
 * and the later tabs move up by one.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.listener.PositionListener;
import com.jd.lib.jshop.jshop.adapter.JShopHomeTabsAdapter;
import com.jd.lib.jshop.jshop.ui.JShopHomeTabItemView;
import com.jd.lib.jshop.refactory.app.utils.EventBusUtil;
import com.jd.lib.jshop.template.floor.stats.FloorStatsHelper;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.PromotionTab;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.model.smarttablayout.SmartTabLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.regex.Pattern;

public class JShopHomeTabsFragment extends JShopHomeBaseFragment implements ViewPager.OnPageChangeListener, SmartTabLayout.OnTabClickListener {

    /**
     * Found in onCreateView, so onViewReady, onPageSelected and getTabRect need the view to exist
     * first.
     */
    SmartTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Told of each page change as the new position followed by the previous one.
     */
    private PositionListener tabSwitchListener;
    HomeTabCallback tabCallback;
    protected Context hostContext;

    /**
     * Cleared each time onViewReady rebuilds the strip. Its size bounds the restyling loop in
     * onPageSelected, which fetches each tab from tabLayout by index.
     */
    SparseArrayCompat<JShopHomeTabItemView> tabItemViews = new SparseArrayCompat<>();

    /**
     * When 1, the sale tab is reported with the hot label, and the sale and campaign events end in
     * _0 rather than _1.
     */
    long popVenderFlag = 0;

    /**
     * Last page handled by onPageSelected. It starts at 0, so a first selection of page 0 is
     * ignored.
     */
    private int currentPage = 0;
    /**
     * Latest ViewPager scroll state, read in onPageSelected to decide whether a slide statistic is
     * due.
     */
    private int scrollState = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so events reach onEventMainThread only
        // while the fragment is attached.
        EventBusUtil.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtil.unregister(this);
    }

    public void onEventMainThread(BaseEvent event) {
        if (Log.D) {
            Log.d("JShopHomeTabsFragment", "onEventMainThread\u6536\u5230\u4e86\u6d88\u606f\uff1a" + event.getMessage());
        }
        // Only the jump-to-product-list event is handled. It moves to tab 1 as if clicked, which
        // also sends the click statistic, and any exception is logged and swallowed.
        switch (event.getType()) {
            case "dynamic_to_product_list_type":
                try {
                    onTabClicked(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The context captured below is the one passed to every MTA
        // send, so statistics sent before the view exists carry a null context.
        View view = inflater.inflate(R.layout.fragment_jshop_home_tabs, null);

        tabLayout = (SmartTabLayout) view.findViewById(R.id.smart_tab);
        hostContext = view.getContext();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseBasePV(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the adapter its current page is visible again. This happens only when a pager is
        // set, its adapter is a JShopHomeTabsAdapter, and the current index is past the first page
        // and below the count.
        if (viewPager != null) {
            int currentIndex = viewPager.getCurrentItem();
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter instanceof JShopHomeTabsAdapter) {
                if (currentIndex > 0 && currentIndex < adapter.getCount())
                    ((JShopHomeTabsAdapter) adapter).dispatchFragmentVisible();
            }
        }
    }

    public void onTabClicked(int position) {
        Log.d("JShopHomeTabsFragment", String.format("onTabClicked:%d", position));
        if (viewPager != null) {
            // Moves without animation. The click is reported below with the slide flag off, so its
            // name tag starts with 0.
            viewPager.setCurrentItem(position, false);
        }
        sendTabStatistics(position, false);
    }

    /**
     * Sends the MTA event for the tab at the given position.
     */
    final void sendTabStatistics(int position, boolean isSliderEven) {
        // Picks an event id, then builds a parameter of name tag, index tag, A/B test suffix and
        // font test suffix. tabNameTag starts as 1 for a slide and 0 for a click.
        boolean isDesign = shopConfig.designMode;
        String tabNameTag = isSliderEven ? "1" : "0";
        ShopHomeBaseConfig shopHomeBaseConfig = shopConfig.baseConfig;
        String event_id = null;
        String ab_test = "";
        String font_ab_test = "";

        // The home tab's floors are counted anew from its page's record.
        if (position == 0) {
            FloorStatsHelper.register(shopConfig.pageKey, "Shop_ShopMain", shopConfig.shopId);
        }

        // Outside design mode the positions are home 0, all products 1, sale or campaign 2, new 3
        // and dynamic 4. Design mode puts big sale at 2 and moves sale, new and dynamic to 3, 4
        // and 5. Any other position leaves event_id null.
        switch (position) {
            case 0:
                event_id = "Shopid_ShopHome";
                if (shopConfig.baseConfig != null && shopConfig.baseConfig.shopHomeTabTextTestId >= 0) {
                    // The font test suffix is added only for a non-negative test id; for example,
                    // id 2 gives _2.
                    font_ab_test = "_" + shopConfig.baseConfig.shopHomeTabTextTestId;
                }
                break;
            case 1:
                event_id = "Shopid_Allproducts";
                ab_test = "_" + shopHomeBaseConfig.allWareTest;
                if (shopConfig.baseConfig != null && shopConfig.baseConfig.shopHomeTabTextTestId >= 0) {
                    font_ab_test = "_" + shopConfig.baseConfig.shopHomeTabTextTestId;
                }
                break;
            case 2:
                if (isDesign) {
                    event_id = "Shopid_BigSaleTab";
                } else {
                    // A campaign shop reports the activity event and skips the promotion
                    // labelling; its parameter is rebuilt after the switch.
                    if (shopConfig.isCampaign()) {
                        event_id = "Shopid_ProductActivity";
                        break;
                    }
                    PromotionTab promotionTab = getPromotionTab();
                    if (promotionTab != null) {
                        // For example, a click with a promotion tab named X gives 0_1X, with no
                        // separator between the 1 and the name.
                        tabNameTag = tabNameTag + "_1" + promotionTab.tabName;
                    } else {
                        tabNameTag = tabNameTag + "_0";
                        // With no promotion tab, the tab is labelled hot when either vendor flag
                        // is 1 or the floors' promotionType is 0, and promotion otherwise. The
                        // matching A/B test id follows the label.
                        if (1 == popVenderFlag || (shopConfig.baseInfo.popVenderType == 1)) {
                            tabNameTag = tabNameTag + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_hot);
                            ab_test = "_" + shopHomeBaseConfig.hotWareTest;
                        } else {
                            if (shopConfig.shopHomeFloorInfo != null && 0 == shopConfig.shopHomeFloorInfo.promotionType) {
                                tabNameTag = tabNameTag + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_hot);
                                ab_test = "_" + shopHomeBaseConfig.hotWareTest;
                            } else {
                                tabNameTag = tabNameTag + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_promotion);
                                ab_test = "_" + shopHomeBaseConfig.promotionTest;
                            }
                        }
                    }
                    event_id = "Shopid_ProductSale";
                }
                break;
            case 3:
                // Same sale logic as case 2, one slot later because of the big-sale tab.
                if (isDesign) {
                    if (shopConfig.isCampaign()) {
                        event_id = "Shopid_ProductActivity";
                        break;
                    }
                    PromotionTab promotionTab = getPromotionTab();
                    if (promotionTab != null) {
                        tabNameTag = tabNameTag + "_1" + promotionTab.tabName;
                    } else {
                        tabNameTag = tabNameTag + "_0";
                        if (1 == popVenderFlag || (shopConfig.baseInfo.popVenderType == 1)) {
                            tabNameTag = tabNameTag + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_hot);
                            ab_test = "_" + shopHomeBaseConfig.hotWareTest;
                        } else {
                            if (shopConfig.shopHomeFloorInfo != null && 0 == shopConfig.shopHomeFloorInfo.promotionType) {
                                tabNameTag = tabNameTag + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_hot);
                                ab_test = "_" + shopHomeBaseConfig.hotWareTest;
                            } else {
                                tabNameTag = tabNameTag + "_" + BasePluginApplication.getInstance().getString(R.string.jshop_tab_promotion);
                                ab_test = "_" + shopHomeBaseConfig.promotionTest;
                            }
                        }
                    }
                    event_id = "Shopid_ProductSale";
                } else {
                    // Outside design mode, slot 3 is the new-products tab.
                    event_id = "Shopid_ProductNew";
                    ab_test = "_" + shopHomeBaseConfig.newWareTest;
                }
                break;
            case 4:
                if (isDesign) {
                    event_id = "Shopid_ProductNew";
                    ab_test = "_" + shopHomeBaseConfig.newWareTest;
                } else {
                    event_id = "Shopid_DynamicState";
                    ab_test = "_" + shopHomeBaseConfig.activityTest;
                    if (shopConfig.baseConfig != null && shopConfig.baseConfig.shopHomeTabTextTestId >= 0) {
                        font_ab_test = "_" + shopConfig.baseConfig.shopHomeTabTextTestId;
                    }
                }
                break;
            case 5:
                // Only design mode has a sixth tab; otherwise nothing is chosen and the method
                // returns below.
                if (isDesign) {
                    event_id = "Shopid_DynamicState";
                    ab_test = "_" + shopHomeBaseConfig.activityTest;
                    if (shopConfig.baseConfig != null && shopConfig.baseConfig.shopHomeTabTextTestId >= 0) {
                        font_ab_test = "_" + shopConfig.baseConfig.shopHomeTabTextTestId;
                    }
                }
                break;
        }

        // Returns without sending when no event was chosen, for example at position 5 outside
        // design mode or at any position above 5.
        if (TextUtils.isEmpty(event_id) || TextUtils.isEmpty(tabNameTag)) {
            return;
        }

        String tabIndexTag = TagFormatUtils.formatLogTag(shopConfig.shopId, "head", null, position);

        // For example, a click on tab 1 with allWareTest 3 and text test id 2 gives 0_T_3_2, where
        // T is the index tag.
        String eventParam = tabNameTag + "_" + tabIndexTag + ab_test + font_ab_test;

        if ("Shopid_ShopHome".equals(event_id)) {
            // Home events append the jddj flag and the business type value, writing the literal
            // word null for each one that is missing, so both absent gives 0_T_null_null.
            String isJddj = shopConfig.baseInfoExtend.jddjFlag == null ? "null" : shopConfig.baseInfoExtend.jddjFlag;
            String businessType = shopConfig.baseInfoExtend.businessTypeInfo == null ? "null" : shopConfig.baseInfoExtend.businessTypeInfo.value;
            if ((businessType == null)) {
                businessType = "null";
            }

            eventParam = eventParam + "_" + isJddj + "_" + businessType;
        } else if ("Shopid_ProductSale".equals(event_id)) {
            // Sale events end in 0 when popVenderFlag is 1 and in 1 otherwise.
            eventParam = eventParam + "_" + (1 == popVenderFlag ? "0" : "1");
        } else if ("Shopid_BigSaleTab".equals(event_id)) {
            // Big-sale events end with the activity page type, or 0 when the config is missing.
            int categoryChangeTestType = shopConfig != null && shopConfig.baseConfig != null ? shopConfig.baseConfig.activityPageType : 0;
            eventParam = eventParam + "_" + categoryChangeTestType;
        } else if ("Shopid_ProductActivity".equals(event_id)) {
            // built from the tab name tag only, without index and test suffixes
            eventParam = tabNameTag + "_" + shopConfig.baseConfig.campaignText + "_" + (1 == popVenderFlag ? "0" : "1");
        }

        // Sent under page Shop_ShopMain with the shop id, using the context captured in
        // onCreateView.
        JDMtaUtils.sendCommonData(hostContext, event_id, eventParam
                , "", hostContext, getMtaPageParam(), "", "", "Shop_ShopMain", shopConfig.shopId);
    }

    @Override
    public final boolean checkDesignMode() {
        // True whenever the host is JShopBaseMainActivity, whatever the shop's own designMode flag
        // says.
        if (getActivity() instanceof JShopBaseMainActivity) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isPreviewEnabled() {
        // Preview mode comes from the host activity; any other host gives false.
        if (getActivity() instanceof JShopBaseMainActivity) {
            return ((JShopBaseMainActivity) getActivity()).isPreviewMode();
        }
        return false;
    }

    @Override
    public final void handleArguments(Bundle args) {
        super.handleArguments(args);
    }

    @Override
    protected final void initShopFromBundle(Bundle data) {
        super.initShopFromBundle(data);
    }

    @Override
    protected final void onViewReady() {
        ShopHomeExtendInfo shopHomeExtendInfo = shopConfig.shopHomeExtendInfo;
        ShopHomeBaseInfo shopHomeBaseInfo = shopConfig.baseInfo;
        ShopHomeBaseConfig shopHomeBaseConfig = shopConfig.baseConfig;
        boolean isDesign = shopConfig.designMode;

        // Does nothing until the view and all three config parts exist, so an early call leaves
        // the strip untouched. Each call that gets past this check clears tabItemViews and sets up
        // the strip again.
        if (getView() == null || shopHomeExtendInfo == null || shopHomeBaseInfo == null || shopHomeBaseConfig == null) {
            return;
        }

        tabItemViews.clear();

        tabLayout.setTitleAutoCenter();

        // This fragment receives both page changes and tab clicks from the strip.
        tabLayout.setOnPageChangeListener(this);
        tabLayout.setOnTabClickListener(this);

        if (isDesign) {
            // Design mode lets tabs keep their own widths, while the other layout shares the width
            // evenly.
            tabLayout.setDistributeEvenly(false);
        } else {
            tabLayout.setDistributeEvenly(true);
        }

        tabLayout.setCustomTabView(new TabViewProvider(this, shopHomeExtendInfo, shopHomeBaseInfo, isDesign, shopHomeBaseConfig));

        // The strip binds only to a pager set earlier through setViewPager; without one, the tabs
        // are not tied to pages here.
        if (null != viewPager) {
            tabLayout.setViewPager(viewPager);
        }

        tabLayout.setOnScrollChangeListener(new TabsScrollListener(this));

        tabLayout.addOnLayoutChangeListener(new TabLayoutChangeListener(this));
    }

    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public final void selectTabOnUi(final int pos) {
        // Runs the tab selection on the UI thread, and drops it when the fragment has no activity.
        if (getActivity() != null)
            getActivity().runOnUiThread(new TabSelectRunnable(this,pos));
    }

    public final void notifyViewReady() {
        post(new TabsDefaultSelectRunnable(this));
    }

    final PromotionTab getPromotionTab() {
        PromotionTab promotionTab = null;
        try {
            // Any exception while reaching the config, such as a NullPointerException from a
            // missing baseConfig, is logged and yields null.
            promotionTab = shopConfig.baseConfig.promotionTab;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return promotionTab;
    }

    /**
     * PageChangeListener
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the page that is already current does nothing, which also skips the statistics
        // and restyling.
        if (position == currentPage)
            return;
        Log.d("JShopHomeTabsFragment", String.format("onPageSelected,:%d", position));
        if (tabSwitchListener != null)
            tabSwitchListener.onPositionChanged(position, currentPage);

        boolean isDesign = shopConfig.designMode;
        // Every tab gets a 16dip fake-bold title. All titles take the configured blur font color
        // only in design mode on page 2, when that color is #RRGGBB or #AARRGGBB; otherwise they
        // turn white, so Color.parseColor never receives a string that fails the pattern.
        for (int i = 0; i < tabItemViews.size(); i++) {
            View view=tabLayout.getTabAt(i);
            TextView textView = ((JShopHomeTabItemView)view).titleView;
            TextPaint tp=textView.getPaint();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tp.setFakeBoldText(true);
            Pattern p = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
            if (isDesign && position == 2 && !TextUtils.isEmpty(shopConfig.baseConfig.tabActBlurFontColor) && p.matcher(shopConfig.baseConfig.tabActBlurFontColor).matches()) {
                textView.setTextColor(Color.parseColor(shopConfig.baseConfig.tabActBlurFontColor));
            } else {
                textView.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter instanceof JShopHomeTabsAdapter) {
                // Whether the new page allows leaving is stored on the shared ShopConfig instance.
                ShopConfig.getInstance().canLeaveCurrentPage = ((JShopHomeTabsAdapter) adapter).canLeaveCurrentPage();
            }
        }

        // Slide statistics are sent only while the pager is settling. Because currentPage still
        // holds the old page, the value reads old title, new title, then direction: moving from
        // page 0 titled A to page 1 titled B gives A_B_r.
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            String tabSlide = "";
            if (viewPager != null) {
                tabSlide = viewPager.getAdapter().getPageTitle(currentPage).toString() + "_" + viewPager.getAdapter().getPageTitle(position).toString();
                tabSlide = tabSlide + (position > currentPage ? "_r" : "_l");
            }
            JDMtaUtils.sendCommonData(hostContext, "Shopid_SlideTAB", tabSlide
                    , "", hostContext, getMtaPageParam(), "", "",
                    "Shop_ShopMain", shopConfig.shopId);
        }

        // Reaching the home page notifies the host. A missing host or one of another type throws,
        // and the exception is logged and ignored.
        if (position == 0) {
            try {
                ((JShopBaseMainActivity) getActivity()).onHomePageShow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Updated only after the listener call and the slide statistic above, which both read the
        // previous page.
        currentPage = position;

        if (getActivity() instanceof JShopBaseMainActivity) {
            // Home-tab mode is on for the home page, for design slot 3, and for slot 2 of a
            // campaign shop outside design mode; every other page turns it off.
            if (position == 0) {
                ((JShopBaseMainActivity) getActivity()).setHomeTabMode(true);
            } else if ((isDesign && position == 3) || (!isDesign && shopConfig.isCampaign() && position == 2)) {
                ((JShopBaseMainActivity) getActivity()).setHomeTabMode(true);
            } else {
                ((JShopBaseMainActivity) getActivity()).setHomeTabMode(false);
            }
        }

        // The dynamic tab, which is slot 5 in design mode and slot 4 otherwise, hides its red
        // point after a 200 ms delay.
        if (isDesign) {
            if (position == 5) {
                post(new RedPointHideRunnable(this), 200);
            }
        } else {
            if (position == 4) {
                post(new RedPointHideRunnable4(this), 200);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only recorded here; onPageSelected reads it to decide whether a slide statistic is due.
        scrollState = state;
    }

    public final void setTabSwitchListener(PositionListener tabSwitchListener) {
        this.tabSwitchListener = tabSwitchListener;
    }

    public interface HomeTabCallback {
        void onTabRefresh();
    }

    public final void setTabCallback(HomeTabCallback tabCallback) {
        this.tabCallback = tabCallback;
    }

    /**
     * Returns the tab's visible area in screen coordinates, or null when getTabAt throws or finds
     * no tab.
     */
    public final Rect getTabRect(int position) {
        Rect rect = null;
        View target = null;
        try {
            target = tabLayout.getTabAt(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (target != null) {
            rect = new Rect();
            target.getGlobalVisibleRect(rect);
        }
        return rect;
    }
}

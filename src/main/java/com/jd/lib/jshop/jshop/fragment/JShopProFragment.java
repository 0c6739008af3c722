/*
 * Shows a shop's promotions as pages of a tabbed pager, one child fragment per promotion.
 * requestPromotionTypes sends an asynchronous request with the shop and vendor ids parsed in
 * initShopFromBundle, and handlePromotionTypes turns the parsed list into either a single titled
 * page or visible tabs before setupTabs builds the pages. Type 6 promotions get a
 * JShopPromotionKitFragment and all others a JShopPromotionFragment, each given its index, name
 * and ids in a Bundle. With no promotions, hasPromotions becomes false and a refresh runnable is
 * posted; a network failure shows the tip view with a retry button. Readiness checks and refreshes
 * are forwarded to currentFragment when it is an embedded fragment.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JShopPromotionActivity;
import com.jd.lib.jshop.jshop.ui.JShopCustomViewPager;
import com.jd.lib.jshop.jshop.ui.JShopPromotionFigureView;
import com.jd.lib.jshopcore.jshop.Entity.PromotionFavor;
import com.jd.lib.jshopcore.jshop.design.AppBarLayout;
import com.jd.lib.jshopcore.jshop.design.CoordinatorLayout;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.model.smarttablayout.SmartTabLayout;
import com.weltetia.common.model.smarttablayout.utils.FragmentPagerItem;
import com.weltetia.common.model.smarttablayout.utils.FragmentPagerItemAdapter;
import com.weltetia.common.model.smarttablayout.utils.FragmentPagerItems;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class JShopProFragment extends JShopHomeEmbedFragment {
    private View rootView;

    MyActivity activity;

    CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private View containerView;

    private JShopPromotionFigureView figureView;
    private View promotionView;
    private View oneProductView;
    private TextView subTitleText;
    View titleView;
    TextView titleText;

    View tabContainer;
    SmartTabLayout tabLayout;
    JShopCustomViewPager viewPager;
    FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;
    public Fragment currentFragment;

    ArrayList<PromotionFavor> promotions;

    JShopHomeNestedScrollView emptyView;
    ImageView tipImage;
    TextView tipText1;
    TextView tipText2;
    TextView tipText3;
    Button tipButton;

    /**
     * The value -1 means the id was never parsed; the request and the page bundles then leave that
     * id out.
     */
    long shopIdNum = -1;
    private long vendorId = -1;
    private boolean firstLoad = true;
    /**
     * Set back to true at the start of each request and to false when the response has no
     * promotions; showEmptyState acts only when it is false.
     */
    boolean hasPromotions = true;
    private boolean tabsReady = false;

    /**
     * Sent in the tab statistics label; it starts at 3 and scrollToNextTab sets it to 2.
     */
    int scrollMode = 3;

    // 解析促销类型并刷新标题与 tab
    void handlePromotionTypes(JDJSONObject object) {
        // A null or empty list takes the else branch below, hiding the pager, tabs and title.
        promotions = PromotionFavor.parseList(object.optJSONArray("promList"));
        if (promotions != null && promotions.size() > 0) {
            int size = promotions.size();
            viewPager.setVisibility(View.VISIBLE);
            // With exactly one promotion the tab strip is hidden and a title shown instead; type
            // 10 uses its favorTitle, other types the title prefix plus the promotion name.
            if (size == 1) {
                tabContainer.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                PromotionFavor promotionFavor = promotions.get(0);
                if (promotionFavor != null) {
                    if (promotionFavor.type == 10) {
                        titleText.setText(promotionFavor.favorTitle);
                    } else {
                        titleText.setText(getString(R.string.jshop_promotion_title_pre) + promotionFavor.name);
                    }
                }
            } else {
                tabContainer.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
            }
            // Up to four tabs share the width evenly; with five or more, tabs are not spread
            // evenly.
            if (size <= 4) {
                tabLayout.setDistributeEvenly(true);
            } else {
                tabLayout.setDistributeEvenly(false);
            }
            // Runs for one promotion too, so a single promotion still gets a pager page, only
            // without tabs.
            setupTabs();
        } else {
            tabContainer.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            hasPromotions = false;
            showEmptyState();
        }
    }

    /**
     * Reuses the empty view as an error screen: the content is hidden, the third tip line is
     * hidden, and the button is labelled for reloading and wired to ProRetryClickListener.
     */
    void showNetworkError() {
        coordinatorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        tipText2.setVisibility(View.VISIBLE);
        tipText3.setVisibility(View.GONE);
        tipButton.setVisibility(View.VISIBLE);
        tipButton.setText(R.string.jshop_net_load);
        tipText1.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_848689));
        tipImage.setBackgroundResource(com.weltetia.common.R.drawable.y_03);
        tipText1.setText(R.string.jshop_net_fail);
        tipText2.setText(R.string.jshop_net_check);
        if (getActivity() != null && getActivity() instanceof JShopBaseMainActivity) {
            emptyView.setHeaderOffset(DPIUtil.dip2px(20.0F));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a MyActivity only logs here and leaves activity unset, and
            // requestPromotionTypes later dereferences it.
            this.activity = (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopProFragment", "JShopPromotionActivity convert error!!!");
        }
    }

    @Override
    public final boolean checkDesignMode() {
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        return (getActivity() instanceof JShopBaseMainActivity) && ((JShopBaseMainActivity) getActivity()).isPreviewMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Shop_ProductSale");
    }

    @Override
    protected final void initShopFromBundle(Bundle savedInstanceState) {
        super.initShopFromBundle(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                // Parsing happens only with a saved bundle and both ids present. If venderId fails
                // to parse after shopId succeeds, shopIdNum is set while vendorId stays -1.
                if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(venderId)) {
                    try {
                        shopIdNum = Long.parseLong(shopId);
                        vendorId = Long.parseLong(venderId);
                    } catch (Exception e) {
                        Log.d("JShopProFragment", "converting shopId or vendorId is error");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view tree is cached, so the promotion types are requested only when it is first
     * inflated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_pro_fragment_new, null);
            View view = rootView;
            containerView = view;

            titleView = view.findViewById(R.id.content_title_view);
            titleText = (TextView)view.findViewById(R.id.content_title);
            titleText.setGravity(Gravity.CENTER);

            coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.normal_view);
            ViewCompat.setNestedScrollingEnabled(coordinatorLayout, true);
            appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
            figureView = (JShopPromotionFigureView) view.findViewById(R.id.promotion_fv);
            subTitleText = (TextView) view.findViewById(R.id.vp_sub_title);
            oneProductView = view.findViewById(R.id.one_product_view);

            tabContainer = view.findViewById(R.id.jshop_smart_tab_container);
            tabLayout = (SmartTabLayout) view.findViewById(R.id.jshop_smart_tab);
            tabLayout.setTitleAutoCenter();
            tabLayout.setOnPageChangeListener(new ProCategoryPageListener(this));
            tabLayout.setOnTabClickListener(new ProTabClickListener(this));
            // Each tab is inflated from jshop_promotion_category, and its category TextView holds
            // the title; setupTabs casts the first tab to TextView to make it bold.
            tabLayout.setCustomTabView(R.layout.jshop_promotion_category, R.id.category);

            viewPager = (JShopCustomViewPager) view.findViewById(R.id.view_pager);

            promotionView = view.findViewById(R.id.promotion_view);

            emptyView = (JShopHomeNestedScrollView) view.findViewById(R.id.empty_view);
            // Nested-scroll interception is enabled only when embedded in the main shop activity,
            // and the view starts hidden until an error is shown.
            emptyView.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
            emptyView.setVisibility(View.GONE);
            tipImage = (ImageView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_image);
            tipText1 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
            tipText2 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
            tipText3 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);

            tipButton = (Button) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_button);
            tipButton.setOnClickListener(new ProRetryClickListener(this));

            requestPromotionTypes();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if(promotionView != null) {
                // The promotion header gets one set of scroll flags inside the main shop activity
                // and another elsewhere; a layout without AppBarLayout params would throw here and
                // be caught.
                if (getActivity() instanceof JShopBaseMainActivity) {
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) promotionView.getLayoutParams();
                    layoutParams.setScrollFlags(3);
                    promotionView.setLayoutParams(layoutParams);
                } else {
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) promotionView.getLayoutParams();
                    layoutParams.setScrollFlags(5);
                    promotionView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void checkPendingPv() {
        super.checkPendingPv();

        if (getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) getActivity()).scrollHeaderToTop();
        }

        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }

        // The current page is refreshed 50 ms after the header and app bar are reset, and only
        // when it is an embedded fragment.
        if (viewPager != null && pagerAdapter != null && currentFragment instanceof JShopHomeEmbedFragment) {
            post(new EmbedFragmentRefreshRunnable(this, currentFragment), 50);
        }
    }

    @Override
    public final boolean notifyViewReady() {
        // True when there is no embedded child page; otherwise the answer comes from the current
        // child's own notifyViewReady.
        return !(viewPager != null && pagerAdapter != null && currentFragment instanceof JShopHomeEmbedFragment)
                || ((JShopHomeEmbedFragment) currentFragment).notifyViewReady();
    }

    final void requestPromotionTypes() {
        // Reset before each request so an earlier empty result does not stay in effect after a
        // retry.
        hasPromotions = true;

        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("getShopPromotionTypes");
        setting.setUseFastJsonParser(true);

        // Ids are sent only when they were parsed from the bundle.
        if (shopIdNum != -1)
            setting.putJsonParam("shopId", shopIdNum);
        if (vendorId != -1)
            setting.putJsonParam("vendorId", vendorId);
        setting.setEffect(1);
        setting.setListener(new CategoryRequestListener(this));

        // The request runs asynchronously; CategoryRequestListener receives the response.
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    final void setupTabs() {
        // The label is "0_" + first name + "_" + scrollMode + "_" + showTabAllText; for example
        // name "A", scrollMode 3 and empty showTabAllText give "0_A_3_".
        if (promotions != null && promotions.size() > 0) {
            String name = promotions.get(0).name;
            JDMtaUtils.sendCommonData(activity, "ShopProductSale_CategoryLabel", "0_" + name + "_" + scrollMode + "_" + showTabAllText,
                    "", activity, getMtaPageParam(), "", "", "Shop_ProductSale", shopIdNum + "");
        }

        pagerItems = new FragmentPagerItems(activity);
        // promotions must be non-null here; handlePromotionTypes calls this only after checking
        // that the list is non-empty.
        for (int i = 0; i < promotions.size(); i++) {
            PromotionFavor promotionFavor = promotions.get(i);
            String name = promotions.get(i).name;
            Bundle bundle = new Bundle();
            bundle.putString("text", name);
            bundle.putInt("index", i);
            // Each page learns its own position: index i, whether it is the last, and the total
            // count; for three promotions the page at index 2 gets isLast true.
            bundle.putBoolean("isLast", i == promotions.size() - 1);
            bundle.putInt("size", promotions.size());
            bundle.putCharSequence("showTabAll", showTabAllText);

            if (vendorId != -1)
                bundle.putString("venderId", vendorId + "");
            bundle.putLong("promoId", promotionFavor.promoId);
            if (shopIdNum != -1)
                bundle.putString("shopId", shopIdNum + "");
            bundle.putInt("type", promotionFavor.type);
            // favorMode is passed only for type 10 promotions, the same type that uses favorTitle
            // as the single title.
            if (promotionFavor.type == 10)
                bundle.putInt("favorMode", promotionFavor.favorMode);

            // Type 6 promotions use the kit page class; every other type uses the general
            // promotion page.
            if (promotionFavor.type == 6) {

                FragmentPagerItem fragmentPagerItem = FragmentPagerItem.of(
                        name, JShopPromotionKitFragment.class, bundle);
                pagerItems.add(fragmentPagerItem);
            } else {
                FragmentPagerItem fragmentPagerItem = FragmentPagerItem.of(
                        name, JShopPromotionFragment.class, bundle);
                pagerItems.add(fragmentPagerItem);
            }
        }

        pagerAdapter = new ProPagerAdapter(this, getChildFragmentManager(), pagerItems);
        viewPager.setAdapter(pagerAdapter);
        // Swiping stays unlocked in the standalone promotion activity; in the main shop activity
        // the pager is locked and tabs use the custom colorizer; other hosts leave locked
        // unchanged.
        if (activity instanceof JShopPromotionActivity) {
            viewPager.locked = false;
        } else if (activity instanceof JShopBaseMainActivity) {
            viewPager.locked = true;

            ProTabColorizer tabColorizer = new ProTabColorizer(this);
            tabLayout.setCustomTabColorizer(tabColorizer);
        }
        tabLayout.setViewPager(viewPager);

        // Only the first tab is made bold at setup; the pager starts on it.
        if (pagerItems.size() > 0) {
            ((TextView) tabLayout.getTabAt(0)).getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public final String getPageTag() {
        return "promotion";
    }

    @Override
    public void onDestroy() {
        // The figure view is released before the superclass tears the fragment down.
        if (figureView != null) {
            figureView.release();
        }

        super.onDestroy();
    }

    final void showEmptyState() {
        if (!hasPromotions) {
            // The refresh runnable is posted only after a response with no promotions.
            post(new ProRefreshRunnable(this));
        }
    }

    private long lastTabClickTime = 0;

    // 切到下一个促销 tab，2 秒内只响应一次
    public final void scrollToNextTab() {
        boolean clickFlag = false;

        long timeNow = System.currentTimeMillis();
        // Accepts at most one call per 2000 ms; lastTabClickTime starts at 0, so the first call
        // passes, and for example calls at 1000, 2500 and 3100 ms act at 1000 and 3100 only.
        if (timeNow - lastTabClickTime > 2000) {
            lastTabClickTime = timeNow;
            clickFlag = true;
        }

        if (clickFlag) {
            scrollMode = 2;

            int currentItem;
            // On the last tab nothing happens; with three promotions, current item 1 clicks tab 2
            // and current item 2 does nothing, though scrollMode has already become 2.
            if (viewPager != null && promotions != null && promotions.size() > 0 && (currentItem = viewPager.getCurrentItem()) != (promotions.size() - 1)) {
                if (currentItem >= 0 && currentItem < (promotions.size() - 1)) {
                    tabLayout.getTabAt(currentItem + 1).performClick();
                }
            }
        }
    }

    /**
     * Empty by default; it goes into the tab statistics label and into every page's bundle as
     * showTabAll.
     */
    String showTabAllText = "";

}

/*
 * A fragment-state pager adapter for the shop home tabs. There are five pages (home floors, all
 * products, promotion, new, dynamic), or six when big-promotion mode puts its page at position 2
 * and shifts the last three pages right; there are none until the shop config says its tabs are
 * ready. Floor data comes in through onModelChanged, which sets the layout types and then the
 * floors. getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged rebuilds the
 * pages through getItem. setPrimaryItem tracks the visible fragment and tells embed fragments when
 * they are selected or unselected.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.lifecycle.Inject;
import com.jd.lib.jshop.lifecycle.ModelClient;
import com.jd.lib.jshop.lifecycle.ModelRegistry;
import com.jd.lib.jshop.model.state.ObservableState;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.fragment.JDReactBigPromotionFragment;
import com.jd.lib.jshop.jshop.fragment.JShopActivityFragment;
import com.jd.lib.jshop.jshop.fragment.JShopBigProFragment;
import com.jd.lib.jshop.jshop.fragment.JShopEmptyFragment;
import com.jd.lib.jshop.jshop.fragment.JShopIndependentDynamicFragment;
import com.jd.lib.jshop.jshop.fragment.JShopHomeEmptyFragment;
import com.jd.lib.jshop.jshop.fragment.JShopNewFragment;
import com.jd.lib.jshop.jshop.fragment.JShopProFragment;
import com.jd.lib.jshop.jshop.fragment.JShopTopicWareFragment;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshop.jshop.helper.FloorDataLoader;
import com.jd.lib.jshop.template.JShopHomeFloorsFragment;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.PromotionTab;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshopcore.jshop.home.JShopFragmentStatePagerAdapter;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.common.shop.JShopHomeIntentBean;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * JShopHomeTabsAdapter
 */
public final class JShopHomeTabsAdapter extends JShopFragmentStatePagerAdapter implements ModelClient {
    /**
     * onModelChanged reads its size as the layout type and its offset as the layout subtype.
     */
    @Inject
    public ObservableState floorData;
    /**
     * The source of the floor items that onModelChanged passes to setFloors.
     */
    @Inject
    public FloorDataLoader homeData;
    /**
     * The fragment most recently passed to setPrimaryItem; null before the first call.
     */
    public Fragment currentFragment;
    /**
     * 是否大促模式
     */
    private boolean bigPromotionMode = false;
    /**
     * The shop config given to the constructor. The tab count, titles and every page's arguments
     * read it without a null check, so it must not be null.
     */
    private ShopConfig shopInfo;
    /**
     * The latest floors from setFloors. Null and empty are treated alike by createHomeFragment.
     */
    private ArrayList<JshopFloorItem> floors;
    /**
     * 布局渲染模式
     */
    private int layoutType = 0;
    /**
     * 布局渲染模式子类型
     */
    private int layoutSubType = 0;
    private ShopReactInstance reactHelper;
    /**
     * Set only when createHomeFragment builds a floors page; refreshData clears it.
     */
    private JShopHomeFloorsFragment homeFloorsFragment;
    /**
     * The last all-products page built by createProductListFragment; refreshData clears it.
     */
    private JshopProductListFrament productListFragment;
    private ViewResultCallback listener;
    private FragmentManager fragmentManager2;
    /**
     * Kept across rebuilds and replaced only after it reports being destroyed. getBigPromotionId
     * may create it before getItem does.
     */
    private JDReactBigPromotionFragment bigPromotionFragment;

    /**
     * Registers this adapter through ModelRegistry as a ModelClient for the given context.
     */
    public JShopHomeTabsAdapter(Context context, FragmentManager fm, ShopConfig config, ShopReactInstance helper) {
        super(fm);
        fragmentManager2 = fm;
        this.shopInfo = config;
        this.reactHelper = helper;
        ModelRegistry.addClientToModel(context, this);
    }

    public final void setListener(ViewResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {

        // The previous page is captured before the superclass call so that a change of page can be
        // detected below.
        Fragment preFragment = currentFragment;
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);

        // All products is at position 1 in both modes. This check runs on every setPrimaryItem
        // call, not only on a change of page, so loadProductList can be called again while that
        // page stays primary.
        if (position == 1 && currentFragment instanceof JshopProductListFrament) {
            ((JshopProductListFrament) currentFragment).loadProductList();
        }
        // Runs only on a real change. The old page is told first, then the new one, and each call
        // has its own try so one failure does not stop the other or the page-view dispatch.
        if (preFragment != currentFragment) {
            try {
                if (preFragment instanceof JShopHomeEmbedFragment) {
                    ((JShopHomeEmbedFragment) preFragment).onPageUnSelected();
                }
            } catch (Exception e) {
                if (Log.E) {
                    Log.e("JShopHomeTabsAdapter", "onPageUnSelected Error", e);
                }
            }
            try {
                if (currentFragment instanceof JShopHomeEmbedFragment) {
                    ((JShopHomeEmbedFragment) currentFragment).onPageSelected();
                }
            } catch (Exception e) {
                if (Log.E) {
                    Log.e("JShopHomeTabsAdapter", "onPageSelected Error", e);
                }
            }
            dispatchFragmentVisible();
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    /**
     * Asks the current page to send a page view if it is an embed fragment. Does nothing before
     * any page is primary or for other fragment types.
     */
    public final void dispatchFragmentVisible() {
        if (currentFragment == null) {
            return;
        }
        if (currentFragment instanceof JShopHomeEmbedFragment) {
            ((JShopHomeEmbedFragment) currentFragment).sendPagePv();
        }
    }

    /**
     * Returns true unless the current page is an embed fragment whose notifyViewReady returns
     * false.
     */
    public final boolean canLeaveCurrentPage() {
        if (currentFragment == null) {
            return true;
        }
        if (currentFragment instanceof JShopHomeEmbedFragment) {
            return ((JShopHomeEmbedFragment) currentFragment).notifyViewReady();
        }
        return true;
    }

    /**
     * If a home page exists, the floors go straight into it with the current layout types, so
     * setLayoutTypes must come first, as it does in onModelChanged. Otherwise a home fragment is
     * created, which is cached only if it is a floors page, and the pager is told to rebuild.
     */
    public final void setFloors(ArrayList<JshopFloorItem> floors) {
        this.floors = floors;
        if (homeFloorsFragment != null) {
            homeFloorsFragment.setFloorData(floors, layoutType, layoutSubType);
        } else {
            createHomeFragment();
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the flag. getCount, getItem and getPageTitle read it, so the tab set changes at
     * the next notifyDataSetChanged.
     */
    public final void setBigPromotionMode(boolean isBigPromotionMode) {
        this.bigPromotionMode = isBigPromotionMode;
    }

    /**
     * Used by later home page builds and setFloors calls; it does not update an existing home page
     * on its own.
     */
    public final void setLayoutTypes(int layoutType, int layoutSubType) {
        this.layoutType = layoutType;
        this.layoutSubType = layoutSubType;
    }

    /**
     * Forgets the pages built for the last data (home floors, all products), so the
     * notifyDataSetChanged that follows builds every page anew from the current floors, modes and
     * shop config (a big-promotion mode change adds or drops that tab; its page is kept, see
     * getItem).
     */
    public final void refreshData() {
        homeFloorsFragment = null;
        productListFragment = null;
    }

    /**
     * A floors page is built unless there are no floors and the floor info is missing or has a
     * count of zero or less. With floors empty and floorCount 3, a floors page is still built.
     * Otherwise layout types (1, 1) or (-1, -1) give the home empty page and any other pair gives
     * the plain empty page. Only the floors page is cached.
     */
    private JShopHomeBaseFragment createHomeFragment() {
        boolean isEmptyFloor = true;
        if (floors == null || floors.size() == 0) {
            if (shopInfo.shopHomeFloorInfo == null || shopInfo.shopHomeFloorInfo.floorCount <= 0) {
                isEmptyFloor = false;
            }
        }

        if (isEmptyFloor) {
            homeFloorsFragment = new JShopHomeFloorsFragment();
            homeFloorsFragment.setReactManager(reactHelper);
            homeFloorsFragment.setFloorData(floors, layoutType, layoutSubType);
            homeFloorsFragment.setDataListener(listener);
            return homeFloorsFragment;
        } else if ((layoutType == 1 && layoutSubType == 1) ||
                (layoutType == -1 && layoutSubType == -1)) {
            return new JShopHomeEmptyFragment();
        } else {
            return new JShopEmptyFragment();
        }
    }

    /**
     * Builds the launch intent for the all-products page. Fixed extras come first: shop id and
     * name, sort key 0, page id and type 1. Optional sort and search extras follow, and any
     * failure while reading the intent bean keeps the extras already added.
     */
    private JshopProductListFrament createProductListFragment() {
        Intent intent = new Intent();
        intent.putExtra("shopId", shopInfo.shopId);
        intent.putExtra("shopName", shopInfo.shopName);

        intent.putExtra("sortKey", 0);

        if (shopInfo.baseActivity != null) {
            // The cast requires baseActivity to be a JShopBaseMainActivity.
            intent.putExtra("cateJSON", ((JShopBaseMainActivity) shopInfo.baseActivity).getCateJson());
        }
        intent.putExtra("page_id", "Shop_AllProducts");
        intent.putExtra("type", 1);

        try {
            JShopHomeIntentBean.AllProductSort allProductSort = shopInfo.intentBean.getAllProductSort();
            JShopHomeIntentBean.FloatProduct floatProduct = shopInfo.intentBean.getFloatProduct();
            if (allProductSort != null) {
                List<String> skuArray = allProductSort.skuArray;
                // Joins the skus with commas, with no comma before the first: ["11", "22", "33"]
                // gives "11,22,33", and a null or empty array gives "".
                StringBuffer sortSkus = new StringBuffer();
                if (skuArray != null) {
                    int dataSize = skuArray.size();
                    for (int index = 0; index < dataSize; index++) {
                        String sort = skuArray.get(index);
                        if (index == 0) {
                            sortSkus.append(sort);
                        } else {
                            sortSkus.append(",");
                            sortSkus.append(sort);
                        }
                    }
                }
                // clickSku and sortSkus are added whenever allProductSort exists, even when it has
                // no sku array.
                intent.putExtra("clickSku", allProductSort.sku);
                intent.putExtra("sortSkus", sortSkus.toString());
            }
            // The category id and source are passed only when there is a float product and the
            // source is exactly "app-productDetail".
            if (floatProduct != null && !TextUtils.isEmpty(shopInfo.intentBean.complexSource)
                    && shopInfo.intentBean.complexSource.equals("app-productDetail")) {
                intent.putExtra("id", floatProduct.cateId);
                intent.putExtra("complexSource", shopInfo.intentBean.complexSource);
            }

            // Has its own try, so a missing allProductTabInfo skips only these two extras.
            try {
                intent.putExtra("searchType", shopInfo.intentBean.allProductTabInfo.searchType);
                intent.putExtra("keyWord", shopInfo.intentBean.allProductTabInfo.keyword);
            } catch (Exception e2) {
                // DO NOTHING //
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each call makes a new page and replaces the one returned by getProductListFragment.
        productListFragment = new JshopProductListFrament();
        productListFragment.setLaunchIntent(intent);
        productListFragment.setPromoFlag(true);
        productListFragment.statusHelper = listener;
        productListFragment.setHideSearchInput();
        return productListFragment;
    }

    /**
     * The Intent only gathers the extras; the page receives them as its arguments bundle.
     */
    private JShopHomeBaseFragment createNewFragment() {
        Intent argIntent = new Intent();
        argIntent.putExtra("type", "new");
        argIntent.putExtra("shopId", shopInfo.shopId);
        JShopNewFragment newFragment = new JShopNewFragment();
        newFragment.setArguments(argIntent.getExtras());
        return newFragment;
    }

    /**
     * Checks run in this order: a campaign gives the activity page; a promotion tab in the config
     * gives the big-pro page; vendor type 1 (either field) gives the "hot" topic wares. After
     * that, floor promotionType 0 gives the activity page, promSwitch "1" gives the pro page, and
     * anything else gives the "promo" topic wares.
     */
    private JShopHomeBaseFragment createPromotionFragment() {
        // Stays 0 when reading baseInfo throws.
        long venderType = 0;
        try {
            venderType = shopInfo.baseInfo.venderType;
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        PromotionTab promotionTab = null;
        try {
            promotionTab = shopInfo.baseConfig.promotionTab;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (shopInfo.isCampaign()) {
            return createActivityFragment();
        } else if (promotionTab != null) {
            JShopBigProFragment proFragment = new JShopBigProFragment();
            Intent argIntent = new Intent();
            argIntent.putExtra("shopId", shopInfo.shopId);
            argIntent.putExtra("venderId", shopInfo.venderId);
            proFragment.setArguments(argIntent.getExtras());
            return proFragment;
        } else if (venderType == 1 || shopInfo.baseInfo.popVenderType == 1) {

            Intent argIntent = new Intent();
            argIntent.putExtra("type", "hot");
            argIntent.putExtra("shopId", shopInfo.shopId);
            argIntent.putExtra("venderId", shopInfo.venderId);
            JShopTopicWareFragment topicFragment = new JShopTopicWareFragment();
            topicFragment.setArguments(argIntent.getExtras());
            return topicFragment;
        } else {
            // "1" is only the value used when reading the config throws. A config whose promSwitch
            // is null reaches the "promo" topic page.
            String promSwitch = "1";
            try {
                promSwitch = shopInfo.baseConfig.promSwitch;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (shopInfo.shopHomeFloorInfo != null && 0 == shopInfo.shopHomeFloorInfo.promotionType) {
                return createActivityFragment();
            } else if ("1".equals(promSwitch)) {
                Intent argIntent = new Intent();
                argIntent.putExtra("shopId", shopInfo.shopId);
                argIntent.putExtra("venderId", shopInfo.venderId);
                JShopProFragment proFragment = new JShopProFragment();
                proFragment.setArguments(argIntent.getExtras());
                return proFragment;
            } else {
                Intent argIntent = new Intent();
                argIntent.putExtra("type", "promo");
                argIntent.putExtra("shopId", shopInfo.shopId);
                argIntent.putExtra("venderId", shopInfo.venderId);
                JShopTopicWareFragment topicFragment = new JShopTopicWareFragment();
                topicFragment.setArguments(argIntent.getExtras());
                return topicFragment;
            }
        }
    }

    /**
     * The activity page gets only the shop and vendor ids.
     */
    private JShopActivityFragment createActivityFragment() {
        Intent argIntent = new Intent();
        argIntent.putExtra("shopId", shopInfo.shopId);
        argIntent.putExtra("venderId", shopInfo.venderId);

        JShopActivityFragment activityFragment = new JShopActivityFragment();
        activityFragment.setArguments(argIntent.getExtras());
        return activityFragment;
    }

    /**
     * Arguments carry the shop name as the title and "jshop" as the origin.
     */
    private JShopHomeBaseFragment createDynamicFragment() {
        Intent intent = new Intent();
        intent.putExtra("title", shopInfo.shopName);
        intent.putExtra("venderId", shopInfo.venderId);
        intent.putExtra("shopId", shopInfo.shopId);
        intent.putExtra("from", "jshop");
        JShopIndependentDynamicFragment dynamic = new JShopIndependentDynamicFragment();
        dynamic.setArguments(intent.getExtras());
        return dynamic;
    }

    @Override
    public final int getCount() {
        // No page before the shop's config has come: the pages and titles are chosen by it.
        if (!shopInfo.isTabsReady()) {
            return 0;
        }
        // Big-promotion mode adds one page at position 2; all later pages shift right by one.
        return bigPromotionMode ? 6 : 5;
    }

    @Override
    public final Fragment getItem(int position) {
        // Normal mode: 0 home, 1 all products, 2 promotion, 3 new, 4 dynamic. Big-promotion mode:
        // 0 home, 1 all products, 2 big promotion, 3 promotion, 4 new, 5 dynamic.
        switch (position) {
            case 0:
                return createHomeFragment();
            case 1:
                return createProductListFragment();
            case 2:
                if (bigPromotionMode) {
                    // A destroyed big-promotion page has its resources released and is replaced;
                    // any other existing instance is reused.
                    if (bigPromotionFragment != null && bigPromotionFragment.isDestroyed()) {
                        bigPromotionFragment.releaseResources();
                        bigPromotionFragment = null;
                    }
                    if (bigPromotionFragment == null) {
                        bigPromotionFragment = new JDReactBigPromotionFragment();
                    }
                    // The React proxy and the page and project ids are set again on each getItem
                    // whenever the config has them.
                    if (shopInfo != null && shopInfo.baseConfig != null) {
                        bigPromotionFragment.setReactProxy(reactHelper);
                        bigPromotionFragment.setPageId(shopInfo.baseConfig.activityPageId);
                        bigPromotionFragment.setProjectId(shopInfo.baseConfig.projectId);
                    }
                    return bigPromotionFragment;
                } else {
                    return createPromotionFragment();
                }
            case 3:
                return bigPromotionMode ? createPromotionFragment() : createNewFragment();
            case 4:
                return bigPromotionMode ? createNewFragment() : createDynamicFragment();
            case 5:
                if (bigPromotionMode) {
                    return createDynamicFragment();
                }
                // getCount is 5 outside big-promotion mode, so this position is not requested
                // there.
                return null;
            default:
                return createHomeFragment();
        }
    }

    /**
     * Titles follow the same layout as getItem and come from the config text first. For the
     * promotion tab: a campaign gives the campaign text, vendor type 1 or floor promotionType 0
     * gives the hot-ware text, and anything else gives the promotion text. baseConfig must not be
     * null.
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        String pageTitle = "";
        switch (position) {
            case 0:
                pageTitle = shopInfo.baseConfig.shopHomeText;
                break;
            case 1:
                pageTitle = shopInfo.baseConfig.allWareText;
                break;
            case 2:
                if (bigPromotionMode) {
                    pageTitle = shopInfo.baseConfig.promotionText;
                } else if (shopInfo.isCampaign()) {
                    pageTitle = shopInfo.baseConfig.campaignText;
                } else if ((1 == shopInfo.baseInfo.venderType ||
                        shopInfo.baseInfo.popVenderType == 1)) {
                    pageTitle = shopInfo.baseConfig.hotWareText;
                } else if (shopInfo.shopHomeFloorInfo != null && shopInfo.shopHomeFloorInfo.promotionType == 0) {
                    pageTitle = shopInfo.baseConfig.hotWareText;
                } else {
                    pageTitle = shopInfo.baseConfig.promotionText;
                }
                break;
            case 3:
                if (bigPromotionMode) {
                    if (shopInfo.isCampaign()) {
                        pageTitle = shopInfo.baseConfig.campaignText;
                    } else if ((1 == shopInfo.baseInfo.venderType ||
                            shopInfo.baseInfo.popVenderType == 1)) {
                        pageTitle = shopInfo.baseConfig.hotWareText;
                    } else if (shopInfo.shopHomeFloorInfo != null && shopInfo.shopHomeFloorInfo.promotionType == 0) {
                        pageTitle = shopInfo.baseConfig.hotWareText;
                    } else {
                        pageTitle = shopInfo.baseConfig.promotionText;
                    }
                } else {
                    pageTitle = shopInfo.baseConfig.newWareText;
                }
                break;
            case 4:
                if (bigPromotionMode) {
                    pageTitle = shopInfo.baseConfig.newWareText;
                } else {
                    pageTitle = shopInfo.baseConfig.activityText;
                }
                break;
            case 5:
                if (bigPromotionMode) {
                    pageTitle = shopInfo.baseConfig.activityText;
                }
                break;
            default:
                pageTitle = shopInfo.baseConfig.shopHomeText;
                break;
        }

        // An empty config text falls back to a string resource for the same slot. Position 5
        // outside big-promotion mode stays "".
        if (TextUtils.isEmpty(pageTitle)) {
            switch (position) {
                case 0:
                    pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_main);
                    break;
                case 1:
                    pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_all);
                    break;
                case 2:
                    if (bigPromotionMode) {
                        pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_big_promotion);
                    } else {
                        pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_activity);
                    }
                    break;
                case 3:
                    if (bigPromotionMode) {
                        pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_activity);
                    } else {
                        pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_new);
                    }
                    break;
                case 4:
                    if (bigPromotionMode) {
                        pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_new);
                    } else {
                        pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_dynamic);
                    }
                    break;
                case 5:
                    if (bigPromotionMode) {
                        pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_dynamic);
                    }
                    break;
                default:
                    pageTitle = BasePluginApplication.getInstance().getString(R.string.jshop_tab_main);
            }
        }

        return pageTitle;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Logs every page position the pager creates.
        Log.d("JShopHomeTabsAdapter", String.format("instantiateItem - %d", position));
        return super.instantiateItem(container, position);
    }

    @Override
    public final int getItemPosition(Object object) {
        // Because every page reports POSITION_NONE, each notifyDataSetChanged makes the pager drop
        // all pages and ask getItem again. This is how mode and floor changes rebuild the tabs.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Creates the big-promotion page early if needed, with only the React proxy; the ids are set
     * in getItem. The id returned is the hash code of the instance that getItem(2) will reuse,
     * unless that instance has been destroyed by then.
     */
    public final String getBigPromotionId() {
        if (bigPromotionFragment == null) {
            bigPromotionFragment = new JDReactBigPromotionFragment();
            bigPromotionFragment.setReactProxy(reactHelper);
        }

        return String.valueOf(bigPromotionFragment.hashCode());
    }

    /**
     * May return null, because createHomeFragment caches only a floors page; when there are no
     * floors and no floor count, the empty page it returns is dropped.
     */
    public final JShopHomeBaseFragment getHomeFragment() {
        if (homeFloorsFragment == null) {
            createHomeFragment();
        }

        return homeFloorsFragment;
    }

    /**
     * Null until createProductListFragment has run, and again after refreshData.
     */
    public final JShopHomeBaseFragment getProductListFragment() {
        return productListFragment;
    }

    /**
     * Layout types are set first so that setFloors passes the new ones to the home page.
     */
    @Override
    public final void onModelChanged() {
        if (floorData != null) {
            setLayoutTypes(floorData.size, floorData.offset);
        }

        if (homeData != null) {
            setFloors(homeData.getFloorItems());
        }
    }
}

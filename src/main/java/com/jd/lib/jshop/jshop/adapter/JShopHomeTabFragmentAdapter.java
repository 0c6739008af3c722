/*
 * Supplies the pages of the shop home ViewPager, one page per child of a RootTabNode. For each
 * position, the child's fragmentClass is instantiated through its no-arg constructor and then
 * configured by its type: product list, floors, activity, new, dynamic or React promotion. A blank
 * placeholder is used when no fragment can be made. Every created fragment is recorded in
 * fragmentPositions, which drives getItemPosition, findFragment and removeAllFragments. The
 * @Inject fields are pushed into the floors fragment both when it is created and again in
 * onModelChanged, and setPrimaryItem turns page switches into onPageUnSelected and onPageSelected
 * calls.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.entity.ShopTabNode;
import com.jd.lib.jshop.jshop.entity.ShopTabNode.RootTabNode;
import com.jd.lib.jshop.jshop.fragment.JDReactBigPromotionFragment;
import com.jd.lib.jshop.jshop.fragment.JShopActivityFragment;
import com.jd.lib.jshop.jshop.fragment.JShopIndependentDynamicFragment;
import com.jd.lib.jshop.jshop.fragment.JShopNewFragment;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshop.jshop.helper.FloorDataLoader;
import com.jd.lib.jshop.lifecycle.Inject;
import com.jd.lib.jshop.lifecycle.ModelClient;
import com.jd.lib.jshop.lifecycle.ModelRegistry;
import com.jd.lib.jshop.model.state.ObservableState;
import com.jd.lib.jshop.template.JShopHomeFloorsFragment;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.common.shop.JShopHomeIntentBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * JshopHome页面Fragment Adapter
 */
public final class JShopHomeTabFragmentAdapter extends FragmentPagerAdapter implements ModelClient {


    /**
     * Kept so finishUpdate can flush pending transactions and removeAllFragments can remove
     * recorded fragments in one transaction.
     */
    private final FragmentManager fragmentManager;

    /**
     * 店铺tab信息
     */
    private RootTabNode tabConfig;

    //需要从外部注入的对象
    @Inject
    public ObservableState floorConfig;
    /**
     * Handed to the floors fragment and to the React promotion fragment.
     */
    @Inject
    public ShopReactInstance reactBridge;
    /**
     * Used together with floorConfig: floor items, size and offset are pushed only when both are
     * non-null.
     */
    @Inject
    public FloorDataLoader floorDataProvider;

    /**
     * Set as the floors fragment's data listener, both at creation and in onModelChanged.
     */
    @Inject
    public ViewResultCallback pageTracker;

    /** 当前选中的fragment**/
    private JShopHomeEmbedFragment primaryFragment = null;


    /** 所有的Fragment**/
    private HashMap<JShopHomeEmbedFragment, Integer> fragmentPositions = new HashMap<>();

    /**
     * Supplies the callback that becomes the product list fragment's statusHelper.
     */
    private JShopBaseMainActivity mainActivity;


    /** 商品列表的fragment **/
    private JshopProductListFrament productListFragment;

    /**
     * 首页楼层
     */
    private JShopHomeFloorsFragment floorsFragment;

    /**
     * FragmentPagerAdapter calls this only when no fragment tagged for the position is already in
     * the manager. A position therefore gets a new fragment only after its old one has been
     * removed.
     */
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * JshopHome页面Fragment Adapter
     */
    public JShopHomeTabFragmentAdapter(JShopBaseMainActivity activity, FragmentManager fm, RootTabNode tabConfig) {
        super(fm);
        // Registers this adapter with the activity as a ModelClient before any field is assigned.
        ModelRegistry.addClientToModel(activity, this);
        this.mainActivity = activity;
        this.fragmentManager = fm;
        this.tabConfig = tabConfig;
    }

    public void setTabConfig(RootTabNode config) {
        // Only the reference changes. Already created fragments keep their settings, and
        // fragmentPositions is not cleared.
        tabConfig = config;
    }

    public RootTabNode getTabConfig() {
        return tabConfig;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 创建一个Fragment
     */
    private JShopHomeEmbedFragment createFragment(int position) {
        JShopHomeEmbedFragment fragment = null;
        //判断是创建楼层还是商品详情或综合
        ShopTabNode node = tabConfig.getChild(position);
        if (node != null) {
            Class clazz = node.fragmentClass;
            if (clazz != null) {
                //实例化fragment，这里注意以void构造函数真正参与实例化
                //所有对void中声明的引用对象，需要事后再次赋值设置
                try {
                    // The class must have an accessible no-arg constructor. InstantiationException
                    // or IllegalAccessException leaves fragment null, which leads to the
                    // placeholder below.
                    fragment = (JShopHomeEmbedFragment) clazz.newInstance();
                    applyLayoutMode(fragment, tabConfig);
                    // The class is compared by identity, so a subclass of a listed fragment type
                    // gets none of the type-specific setup.
                    if (clazz == JshopProductListFrament.class) {
                        this.productListFragment = (JshopProductListFrament) fragment;

                        //配置fragment
                        JshopProductListFrament fg = (JshopProductListFrament) fragment;
                        if (fg != null) {
                            ShopConfig config = ShopConfig.getInstance();
                            Intent intent = new Intent();
                            intent.putExtra("shopId", config.shopId);
                            intent.putExtra("shopName", config.shopName);
                            intent.putExtra("sortKey", 0);

                            if (config.baseActivity != null) {
                                // config.baseActivity must be a JShopBaseMainActivity here, or the
                                // cast throws.
                                intent.putExtra("cateJSON", ((JShopBaseMainActivity) config.baseActivity).getCateJson());
                            }

                            // Level 0 gives "Shop_NavigationProductsList" and level 1 gives
                            // "Shop_AllProducts". Any other level leaves page_id unset.
                            switch (tabConfig.level) {
                                case 0:
                                    intent.putExtra("page_id", "Shop_NavigationProductsList");
                                    break;
                                case 1:
                                    intent.putExtra("page_id", "Shop_AllProducts");
                                    break;
                            }

                            //商品列表的打开类型
                            intent.putExtra("type", 1);

                            try {
                                // If intentBean is null, this throws and skips the sort, source
                                // and search extras, but the shop extras above are kept.
                                JShopHomeIntentBean.AllProductSort sort = config.intentBean.getAllProductSort();
                                JShopHomeIntentBean.FloatProduct product = config.intentBean.getFloatProduct();
                                if (sort != null) {
                                    List<String> skuArray = sort.skuArray;
                                    StringBuffer skuBuffer = new StringBuffer();
                                    if (skuArray != null) {
                                        int size = skuArray.size();
                                        // Joins the sku list with commas, for example
                                        // ["11","22","33"] becomes "11,22,33". A null list gives
                                        // an empty sortSkus.
                                        for (int i = 0; i < size; i++) {
                                            String skuString = skuArray.get(i);
                                            if (i == 0) {
                                                skuBuffer.append(skuString);
                                            } else {
                                                skuBuffer.append(",").append(skuString);
                                            }
                                        }
                                    }
                                    intent.putExtra("clickSku", sort.sku);
                                    intent.putExtra("sortSkus", skuBuffer.toString());
                                }
                                // The float product's cateId and the source are passed only when a
                                // float product exists and complexSource equals
                                // "app-productDetail".
                                if (product != null && !TextUtils.isEmpty(config.intentBean.complexSource) && config.intentBean.complexSource.equals("app-productDetail")) {
                                    intent.putExtra("id", product.cateId);
                                    intent.putExtra("complexSource", config.intentBean.complexSource);
                                }

                                //搜索词只在上面的参数读取成功后才带上
                                try {
                                    // This inner try means a missing allProductTabInfo drops only
                                    // the two search extras.
                                    intent.putExtra("searchType", config.intentBean.allProductTabInfo.searchType);
                                    intent.putExtra("keyWord", config.intentBean.allProductTabInfo.keyword);
                                } catch (Exception e) {

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            fg.setLaunchIntent(intent);
                            fg.setPromoFlag(true);
                            fg.statusHelper = mainActivity.callback;
                            fg.setHideSearchInput();
                        }
                    } else if (clazz == JShopHomeFloorsFragment.class) {
                        //楼层列表fragment
                        floorsFragment = (JShopHomeFloorsFragment) fragment;
                        // This local shadows the field, but both refer to the same fragment
                        // instance.
                        JShopHomeFloorsFragment floorsFragment = (JShopHomeFloorsFragment) fragment;
                        if (floorsFragment != null) {
                            floorsFragment.setReactManager(reactBridge);
                            if (floorDataProvider != null && floorConfig != null) {
                                // If either injected object is still null here, floor data can
                                // arrive later through onModelChanged, as long as floorsFragment
                                // is still set.
                                floorsFragment.setFloorData(floorDataProvider.getFloorItems(), floorConfig.size, floorConfig.offset);
                            }
                            floorsFragment.setDataListener(pageTracker);
                        }
                    } else if (clazz == JShopActivityFragment.class) {
                        JShopActivityFragment activityFragment = (JShopActivityFragment) fragment;
                        Intent intent = new Intent();
                        intent.putExtra("shopId", ShopConfig.getInstance().shopId);
                        intent.putExtra("venderId", ShopConfig.getInstance().venderId);
                        // Arguments are attached right after construction, before the fragment is
                        // added, which is when Fragment.setArguments is allowed.
                        activityFragment.setArguments(intent.getExtras());
                    } else if (clazz == JShopNewFragment.class) {
                        JShopNewFragment newFragment = (JShopNewFragment) fragment;
                        Intent intent = new Intent();
                        intent.putExtra("type", "new");
                        intent.putExtra("shopId", ShopConfig.getInstance().shopId);
                        newFragment.setArguments(intent.getExtras());
                    }else if (clazz == JShopIndependentDynamicFragment.class) {
                        JShopIndependentDynamicFragment newFragment = (JShopIndependentDynamicFragment) fragment;
                        Intent intent = new Intent();
                        intent.putExtra("title", ShopConfig.getInstance().shopName);
                        intent.putExtra("venderId", ShopConfig.getInstance().venderId);
                        intent.putExtra("shopId", ShopConfig.getInstance().shopId);
                        intent.putExtra("from","jshop");
                        newFragment.setArguments(intent.getExtras());
                    } else if (clazz == JDReactBigPromotionFragment.class) {
                        JDReactBigPromotionFragment newFragment = (JDReactBigPromotionFragment) fragment;
                        newFragment.setReactProxy(reactBridge);
                        // The page id and project id come from the tab node's own tab data.
                        newFragment.setPageId(node.tab.activityPageId);
                        newFragment.setProjectId(node.tab.projectId);
                    }
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        //无法创建时使用占位fragment
        if (fragment == null) {
            // The placeholder is also used when the node or its fragmentClass is null.
            fragment = new JShopPlaceHolderFragment();
            applyLayoutMode(fragment, tabConfig);
        }

        ///标记所有fragment是可见的
        fragment.setPageVisible(true);
        // Keys are fragment objects, so a second fragment created for the same position adds a new
        // entry rather than replacing the old one.
        fragmentPositions.put(fragment, position);
        logMessage("Puting " + fragment.getClass().getSimpleName() + "@" + fragment.hashCode() + " total " + fragmentPositions.size());
        return fragment;
    }

    /**
     * A null fragment is ignored. Levels other than 0 and 1 leave the fragment's tab type at its
     * default.
     */
    private static void applyLayoutMode(JShopHomeEmbedFragment fragment, RootTabNode tabConfig) {
        if (fragment != null) {
            switch (tabConfig.level) {
                case 0:
                    fragment.setTabType(0);
                    break;
                case 1:
                    fragment.setTabType(1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing node or a null name gives an empty title, so this never returns null.
        String title = "";
        ShopTabNode node = tabConfig.getChild(position);
        if (node != null) {
            title = node.name;
        }
        if (title == null) {
            title = "";
        }
        return title;
    }

    @Override
    public int getCount() {
        // A null config yields zero pages.
        return tabConfig == null ? 0 : tabConfig.getChildCount();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        logMessage("instantiateItem " + obj.getClass().getSimpleName() + "@" + obj.hashCode());
        return obj;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        logMessage("destroyItem " + object.getClass().getSimpleName() + "@" + object.hashCode());
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        boolean focusChanged = false;
        // A page switch runs in a fixed order: the old primary is unselected before
        // super.setPrimaryItem, and the new one is selected after it.
        if(object != primaryFragment){
            focusChanged = true;
            //取消前一个Fragment的选中
            if (primaryFragment != null && primaryFragment instanceof JShopHomeEmbedFragment) {
                ((JShopHomeEmbedFragment) primaryFragment).onPageUnSelected();
            }
        }
        super.setPrimaryItem(container, position, object);
        if(focusChanged){
            //记录当前Fragment
            if(object != null && object instanceof JShopHomeEmbedFragment) {
                primaryFragment = (JShopHomeEmbedFragment) object;
            }
            //选中当前primaryFragment
            if (primaryFragment != null && primaryFragment instanceof JShopHomeEmbedFragment) {
                ((JShopHomeEmbedFragment) primaryFragment).onPageSelected();
            }
        }
    }

    public JShopHomeEmbedFragment getPrimaryFragment() {
        return primaryFragment;
    }

    public static class JShopPlaceHolderFragment extends JShopHomeEmbedFragment {
        @Override
        public final boolean notifyViewReady() {
            return false;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setIsUseBasePV(false);
        }

        @Override
        public final boolean checkDesignMode() {
            return getActivity() != null && getActivity() instanceof JShopBaseMainActivity;
        }

        @Override
        public final boolean isPreviewEnabled() {
            return false;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = new View(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
            // Forces the transaction that super.finishUpdate committed to run now instead of
            // later. Any exception is swallowed.
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {

        }
    }

    /**
     * Removes every recorded fragment in a single transaction, then clears the map and the cached
     * list and floors references. commitAllowingStateLoss lets this run even after the activity
     * has saved its state.
     */
    public void removeAllFragments() {
        try {
            logMessage("Removing total:" + this.fragmentPositions.size() + " fragment");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (JShopHomeEmbedFragment fragment : fragmentPositions.keySet()) {
                if (fragment != null) {
                    if (fragment.isAdded()) {
                        logMessage("Removing1 " + fragment.getClass().getSimpleName() + "@" + fragment.hashCode());
                    } else {
                        logMessage("Removing2 " + fragment.getClass().getSimpleName() + "@" + fragment.hashCode());
                    }
                    transaction.remove(fragment);
                } else {
                    logMessage("Removing3 " + fragment.getClass().getSimpleName() + "@" + fragment.hashCode());
                }
            }
            transaction.commitAllowingStateLoss();
            // After this flush the fragments are gone from the manager, so getItem will be called
            // again for each position.
            fragmentManager.executePendingTransactions();//使其立即完成
            fragmentPositions.clear();
            productListFragment = null;
            floorsFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (fragmentPositions.containsKey(object)) {
            // Returns the position recorded at creation. Unknown fragments, including every
            // fragment after removeAllFragments, get POSITION_NONE, which makes the pager drop
            // them on notifyDataSetChanged.
            return fragmentPositions.get(object);
        }
        return POSITION_NONE;
    }


    public int getTabType() {
        // The tab level, or 0 when there is no config.
        return tabConfig == null ? 0 : tabConfig.level;
    }

    public ShopTabNode getTab(int position) {
        return tabConfig == null ? null : tabConfig.getChild(position);
    }

    /**
     * 查找指定的fragment，忽略掉isAdded标志位
     */
    public <T extends JShopHomeEmbedFragment> T findFragment(Class<T> clazz) {
        T retValue = null;
        JShopHomeEmbedFragment fg;
        // Matches the exact runtime class and returns the first hit. With several fragments of one
        // class, HashMap order decides which one is returned.
        for (Iterator<JShopHomeEmbedFragment> iterator = fragmentPositions.keySet().iterator(); iterator.hasNext(); ) {
            fg = iterator.next();
            if (fg != null && fg.getClass() == clazz) {
                retValue = (T) fg;
                break;
            }
        }
        return retValue;
    }

    @Override
    public void onModelChanged() {
        //绑定楼层数据
        if(floorsFragment != null) {
            // The same three pushes as in createFragment, repeated so that a floors fragment
            // created before injection still receives the data.
            if (floorDataProvider != null && floorConfig != null) {
                floorsFragment.setFloorData(floorDataProvider.getFloorItems(), floorConfig.size, floorConfig.offset);
            }
            floorsFragment.setReactManager(reactBridge);
            floorsFragment.setDataListener(pageTracker);
        }
    }


    private void logMessage(String msg){
        // The log line is prefixed with this adapter's hash and "nav" for level 0 or "tab"
        // otherwise, for example "[123:nav]-destroyItem ...".
        String type = getTabType() == 0 ? "nav":"tab";
        Log.d(JShopHomeTabFragmentAdapter.class.getSimpleName(), String.format("[%d:%s]-%s", this.hashCode(), type, msg));
    }


}

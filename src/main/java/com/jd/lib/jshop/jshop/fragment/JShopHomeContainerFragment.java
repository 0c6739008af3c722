/*
 * Hosts the newer shop home: a swipeable pager of tab fragments, a tab bar child fragment, and two
 * banners, one for one-hour delivery and one for shop closed. The fragment registers with
 * ModelRegistry once its views exist. onModelChanged then rebuilds the tabs from the injected
 * shopHomeBaseConfig and refreshes the banners from shopHomeBaseInfoExtend. setTabs creates the
 * adapter and tab bar once, and after that swaps in a new tab tree only when a different list
 * object arrives. Page selection events are passed on to the adapter's primary fragment.
 * onDestroyView unregisters and drops the adapter, so a recreated view goes through the full build
 * again.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.lifecycle.ModelRegistry;
import com.jd.lib.jshop.lifecycle.ModelClient;
import com.jd.lib.jshop.lifecycle.Inject;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JShopHomeMainViewPager;
import com.jd.lib.jshop.jshop.adapter.JShopHomeTabFragmentAdapter;
import com.jd.lib.jshop.jshop.entity.ShopTabNode;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfoExtend;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeTab;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.weltetia.common.ui.JDDialog;

import java.util.List;

/**
 * 新版首页容器
 */
public class JShopHomeContainerFragment extends JShopHomeEmbedFragment implements ModelClient {

    protected JDDialog dialog;

    @Inject
    public ShopHomeBaseInfoExtend shopHomeBaseInfoExtend;
    /**
     * Supplies the tab list that onModelChanged hands to setTabs.
     */
    @Inject
    public ShopHomeBaseConfig shopHomeBaseConfig;

    private JShopHomeMainViewPager viewPager;
    private LinearLayout oneHourAttainLayout;
    private TextView oneHourAttainTips;
    private LinearLayout shopCloseLayout;
    private TextView shopCloseTips;
    private FrameLayout tabBarLayout;
    private JShopHomeTabFragmentAdapter tabAdapter;
    /**
     * Built by ShopTabNode.buildTree and non-null only alongside tabAdapter. selectTabByName
     * returns early while it is null.
     */
    private ShopTabNode.RootTabNode tabEntityList;
    protected int selectedTabIndex = -2;

    private JShopHomeNewTabsFragment tabsFragment;
    /**
     * The last list given to setTabs. It is compared by reference, so a new but equal list still
     * triggers a rebuild.
     */
    private List<ShopHomeTab> tabs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseBasePV(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout_* attributes are not turned into
        // LayoutParams.
        View view = inflater.inflate(R.layout.fragment_home_container, null);

        viewPager = (JShopHomeMainViewPager) view.findViewById(R.id.viewPager);
        viewPager.enableSwipe();

        oneHourAttainLayout = (LinearLayout) view.findViewById(R.id.ll_one_hour_attain);
        oneHourAttainTips = (TextView) view.findViewById(R.id.tv_one_hour_attain_tips);

        shopCloseLayout = (LinearLayout) view.findViewById(R.id.ll_shop_close);
        shopCloseTips = (TextView) view.findViewById(R.id.ll_shop_close_tips);

        tabBarLayout = (FrameLayout) view.findViewById(R.id.fragmentTabBar);

        // Registration happens after every view is bound, so a model callback finds the pager and
        // banner views set.
        ModelRegistry.addClientToModel(getContext(), this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detached with the views; onCreateView registers again and setTabs rebuilds the tabs.
        ModelRegistry.removeClientFromAll(this);
        // The adapter's fragments are removed and the field is cleared, so the next setTabs takes
        // the create branch and builds a new adapter and tab bar for the new view.
        if (tabAdapter != null) {
            ModelRegistry.removeClientFromAll(tabAdapter);
            tabAdapter.removeAllFragments();
            tabAdapter = null;
        }
        // Clearing these makes selectTabByName a no-op until the tabs are rebuilt, and makes any
        // incoming list count as new.
        tabEntityList = null;
        tabs = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This repeats the view cleanup. After onDestroyView the adapter is already null, so the
        // block runs only if that step did not clear it.
        ModelRegistry.removeClientFromAll(this);
        if (tabAdapter != null) {
            ModelRegistry.removeClientFromAll(tabAdapter);
            tabAdapter.removeAllFragments();
        }
        super.onDestroy();
    }

    private void refreshShopState() {
        // tabBarLayout is null before onCreateView, and the extend info is null before injection.
        // Both callers depend on this guard.
        if (tabBarLayout == null || shopHomeBaseInfoExtend == null) {
            Log.d("JShopHomeContainerFragm", "initTabHeight0");
            return;
        }
        // 根据状态改变布局
        // 一小时达
        if (!TextUtils.isEmpty(shopHomeBaseInfoExtend.toast)) {
            oneHourAttainLayout.setVisibility(View.VISIBLE);
            oneHourAttainTips.setText(shopHomeBaseInfoExtend.toast);
        } else {
            oneHourAttainLayout.setVisibility(View.GONE);
        }

        // 店铺关闭
        if (shopConfig.baseInfo != null && shopConfig.baseInfo.shopCloseInfo != null &&
                !TextUtils.isEmpty(shopConfig.baseInfo.shopCloseInfo.closeTipText) &&
                !TextUtils.isEmpty(shopConfig.baseInfo.shopCloseInfo.closeDetailText)) {
            shopCloseLayout.setVisibility(View.VISIBLE);
            shopCloseTips.setText(shopConfig.baseInfo.shopCloseInfo.closeTipText);
            shopCloseLayout.setOnClickListener(new CloseInfoClickListener(this));
        } else {
            shopCloseLayout.setVisibility(View.GONE);
        }

    }

    private void setTabs(List<ShopHomeTab> tabs) {
        if (tabAdapter == null) {
            // With no adapter yet and a null list, nothing is built and only this.tabs is stored.
            if (tabs != null) {
                JShopBaseMainActivity activity = (JShopBaseMainActivity) getActivity();

                // Tab
                tabEntityList = ShopTabNode.buildTree(tabs);

                // The adapter uses the fragment manager rather than the child manager, while the
                // tab bar below uses the child manager.
                tabAdapter = new JShopHomeTabFragmentAdapter(activity, getFragmentManager(), tabEntityList);
                viewPager.setAdapter(tabAdapter);

                // Tabbar
                Bundle bundleArgs = new Bundle();
                // The tab bar fragment is placed in the fragmentTabBar container, then tied to the
                // pager and to a page-change callback.
                tabsFragment = FragmentUtils.showFragmentByClass(getChildFragmentManager(), R.id.fragmentTabBar, JShopHomeNewTabsFragment.class, bundleArgs);
                tabsFragment.setViewPager(viewPager);
                tabsFragment.setPageChangeCallback(new TabPositionListener(this));

                // Called here as well, since the adapter now exists and the banner views are
                // bound.
                refreshShopState();

                Log.d("JShopHomeContainerFragm", "2:setCurrentItem: " + getCurrentTabIndex());
                viewPager.setCurrentItem(getCurrentTabIndex());
            }
        } else if (tabs != this.tabs) {
            // 移除之前的fragment
            tabAdapter.removeAllFragments();

            tabEntityList = ShopTabNode.buildTree(tabs);

            tabAdapter.setTabConfig(tabEntityList);
            tabAdapter.notifyDataSetChanged();
            Log.d("JShopHomeContainerFragm", "1:setCurrentItem: " + getCurrentTabIndex());
            viewPager.setCurrentItem(getCurrentTabIndex());
        }
        // Stored on every path, including when tabs is null.
        this.tabs = tabs;
    }

    @Override
    public final boolean notifyViewReady() {
        return false;
    }

    @Override
    public final boolean checkDesignMode() {
        // Design mode holds only when the host activity is a JShopBaseMainActivity.
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        return false;
    }

    /**
     * Finds the pager index matching the intent's targetPage among the root's children. Example:
     * if child 2 matches, it returns 2. An empty targetPage, no adapter, no match or any exception
     * gives 0, since finalIndex never changes.
     */
    private int getCurrentTabIndex() {
        int finalIndex = 0;
        try {
            String curTabType = ShopConfig.getInstance().intentBean.targetPage;
            if (!TextUtils.isEmpty(curTabType) && tabAdapter != null) {
                ShopTabNode.RootTabNode tabNode = tabAdapter.getTabConfig();
                if (tabNode == null) {
                    return 0;
                }

                int count = tabNode.getChildCount();
                for (int i = 0; i < count; i++) {
                    ShopTabNode child = tabNode.getChild(i);
                    if (child == null) {
                        continue;
                    }
                    if (child.isTabType(curTabType)) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return finalIndex;
    }

    @Override
    public final void onPageSelected() {
        super.onPageSelected();

        if (tabAdapter != null) {
            // Selection is passed on to whichever tab fragment the adapter reports as primary, if
            // any.
            JShopHomeEmbedFragment currentFragment = tabAdapter.getPrimaryFragment();
            if (null != currentFragment) {
                currentFragment.onPageSelected();
            }
        }
    }

    @Override
    public final void onPageUnSelected() {
        super.onPageUnSelected();

        if (tabAdapter != null) {
            JShopHomeEmbedFragment currentFragment = tabAdapter.getPrimaryFragment();
            if (null != currentFragment) {
                currentFragment.onPageUnSelected();
            }
        }
    }

    public final void selectTabByName(String typeName) {
        if (TextUtils.isEmpty(typeName) || tabEntityList == null) {
            return;
        }

        // 在一级tab中查找该类型的位置
        int level0Index = -1;
        // Only a root at level 1 is searched, and only among its first-level children. A missing,
        // null or non-matching child leaves level0Index at -1, and the pager does not move.
        if (tabEntityList.level == 1 && !tabEntityList.children.isEmpty()) {
            for (int index = 0; index < tabEntityList.children.size(); index++) {
                ShopTabNode node = tabEntityList.children.get(index);
                if (node != null && node.isTabType(typeName)) {
                    level0Index = index;
                    break;
                }
            }
        }
        // tabEntityList is only set together with tabAdapter in
        // setTabs, so the adapter exists at this point.
        if (level0Index != -1 && level0Index < tabAdapter.getCount() && viewPager != null) {
            viewPager.setCurrentItem(level0Index);
        }
    }

    @Override
    public final void onModelChanged() {
        Log.d("JShopHomeContainerFragm", "onModelChange: " + shopHomeBaseConfig);
        // A missing config or tab list passes null to setTabs.
        if (shopHomeBaseConfig != null && shopHomeBaseConfig.tabs != null) {
            setTabs(shopHomeBaseConfig.tabs);
        } else {
            setTabs(null);
        }

        Log.d("JShopHomeContainerFragm", "onModelChange2: shopHomeBaseInfoExtend =" + shopHomeBaseInfoExtend);
        // The banners are refreshed again here, so on the first tab build refreshShopState runs
        // twice.
        if (shopHomeBaseInfoExtend != null) {
            refreshShopState();
        }
    }
}

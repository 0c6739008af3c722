/*
 * Creates each tab view for the new tab strip as a white-titled JShopHomeTabItemView. When the
 * adapter is a tab fragment adapter of tab type 1, the view also gets icons from its tab node.
 * With at most five pages, each tab takes a fifth of the app width; with more, it wraps its
 * content with 20dp side padding. Every created view is recorded in the fragment's tabViews under
 * its position.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.adapter.JShopHomeTabFragmentAdapter;
import com.jd.lib.jshop.jshop.entity.ShopTabNode;
import com.jd.lib.jshop.jshop.ui.JShopHomeTabItemView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.model.smarttablayout.SmartTabLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

final class NewTabViewProvider implements SmartTabLayout.TabProvider {
    final JShopHomeNewTabsFragment fragment;
    NewTabViewProvider(JShopHomeNewTabsFragment fragment) { this.fragment = fragment; }

    @Override
    public final View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        JShopHomeTabItemView tabView = new JShopHomeTabItemView(fragment.context);
        // All tabs share one id; the n-th tab is the n-th view of it.
        tabView.setId(R.id.jshop_home_new_tab_item);
        // getPageTitle must return non-null here, since toString is called on it directly.
        String title = adapter.getPageTitle(position).toString();
        tabView.setTitle(title);
        tabView.setColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));

        Log.d("JShopHomeTabsFragment", "RENDER "+title);

        if (adapter instanceof JShopHomeTabFragmentAdapter) {
            JShopHomeTabFragmentAdapter fragmentAdapter = (JShopHomeTabFragmentAdapter) adapter;
            // Other adapters or tab types produce text-only tabs.
            if (fragmentAdapter.getTabType() == 1) {
                ShopTabNode node = fragmentAdapter.getTab(position);
                if (node != null && node.tab != null) {
                    tabView.setIcons(node.tab.tabActBlurIcon, node.tab.tabActClickIcon);
                }
            }
        }

        LinearLayout.LayoutParams tabItemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Example: 4 pages on a 1080px app width give each tab 216px. Seven pages keep
        // wrap-content width with 20dp padding on each side. With no context, the width stays
        // wrap-content but the padding is still cleared.
        if (adapter.getCount() <= 5) {
            if (fragment.getContext() != null) {
                tabItemLayoutParams.width = DPIUtil.getAppWidth((BaseActivity) fragment.getContext()) / 5;
            }
            tabView.setPadding(0, 0, 0, 0);
        } else {
            int padding = DPIUtil.dip2px(20);
            tabView.setPadding(padding, 0, padding, 0);
        }
        tabView.setLayoutParams(tabItemLayoutParams);
        fragment.tabViews.put(position, tabView);
        return tabView;
    }
}

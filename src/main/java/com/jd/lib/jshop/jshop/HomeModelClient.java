package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.lifecycle.Inject;
import com.jd.lib.jshop.lifecycle.ModelClient;
import com.jd.lib.jshop.model.state.ObservableState;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfoExtend;

/**
 * A client of the home's model container (the menu layout registers it). The data client hears
 * the shop's models (config, base info extend, the shop state) and updates the header's follow
 * entry and banners; the state client hears the page state and updates the bottom navigation.
 */
final class HomeModelClient implements ModelClient {
    final JShopBaseMainActivity activity;
    final boolean state;

    @Inject
    public ShopConfig shopConfig;
    @Inject
    public ShopHomeBaseConfig baseConfig;
    @Inject
    public ShopHomeBaseInfoExtend baseInfoExtend;
    @Inject
    public ObservableState pageState;

    HomeModelClient(JShopBaseMainActivity activity, boolean state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void onModelChanged() {
        if (state) {
            activity.refreshNavigation();
        } else if (shopConfig != null) {
            // the follow entry needs both the activity and the extend info
            if (shopConfig.shopHomeActivityInfo != null && shopConfig.shopHomeExtendInfo != null) {
                activity.updateFollowText();
            }
            if (baseInfoExtend != null) {
                activity.layoutHeaderBanners();
            }
        }
    }
}

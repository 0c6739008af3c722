/*
 * Handles a tap on a first-level shop menu entry. It sends a tracking event and closes popups. It
 * then either clears the submenu, toggles the entry's submenu at its anchor, or runs the entry's
 * configured action. The event is a navigation click by default and a VIP-entry click when the
 * entry's configs have configType 9.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MenuItemClickListener implements View.OnClickListener {
    final JshopMainShopActivity activity;
    final int position;
    final String title;
    final JDJSONObject menuItem;
    final JDJSONObject configs;
    final JDJSONArray subMenu;
    final View anchor;

    MenuItemClickListener(JshopMainShopActivity activity, int position, String title, JDJSONObject menuItem, JDJSONObject configs, JDJSONArray subMenu, View anchor) {
        this.activity = activity;
        this.position = position;
        this.title = title;
        this.menuItem = menuItem;
        this.configs = configs;
        this.subMenu = subMenu;
        this.anchor = anchor;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String vipLevel;
        String label = this.activity.buildExposureLabel(this.position, this.title, "_");
        String eventId = "Shopid_NavigationL1";
        String pageParam = this.activity.shopInfo.getPageParam();
        // For configType 9 the page parameter becomes the member level and shop id; for example,
        // level 2 at shop 1000 gives "2_1000". Missing extend info yields level 0.
        if (this.menuItem != null && this.configs != null && this.configs.optInt("configType") == 9) {
            eventId = "Shopid_VIPEnter";
            if (this.activity.shopInfo.shopHomeExtendInfo != null) {
                vipLevel = "" + this.activity.shopInfo.shopHomeExtendInfo.levelAtShop;
            } else {
                vipLevel = "0";
            }
            pageParam = vipLevel + "_" + this.activity.shopId;
            label = TagFormatUtils.formatLogTag(this.activity.shopId, "menu", null, this.position);
        }
        JDMtaUtils.sendCommonData(this.activity, eventId, label, "", this.activity, pageParam, JShopBaseMainActivity.class.toString(), "", "Shop_ShopMain", this.activity.shopId);
        Log.d("JshopMainShopActivity", "JDMtaUtils.sendCommonData " + eventId + " " + label);
        this.activity.dismissPopups();
        // A null menuItem only closes any open submenu; no action runs.
        if (this.menuItem == null) {
            this.activity.hideSubmenu();
        } else if (this.subMenu != null) {
            // Tapping an entry whose submenu is already open at the same anchor closes it and
            // returns.
            if (this.subMenu == this.activity.submenuData && this.anchor == this.activity.submenuAnchor) {
                this.activity.hideSubmenu();
                return;
            }
            this.activity.showSubmenu(this.subMenu, this.anchor);
        } else {
            // Entries without a submenu close any open one first, then run their configs with no
            // array and index -1.
            this.activity.hideSubmenu();
            this.activity.handleMenuAction(this.configs, null, -1);
        }
    }
}

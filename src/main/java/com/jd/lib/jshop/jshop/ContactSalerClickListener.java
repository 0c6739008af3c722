/*
 * Handles a tap on a contact-seller menu entry. It closes popups and logs a tracking event tagged
 * with the entry's position. It then either toggles a submenu or runs the item's configured
 * action, and one second later posts ViewEnableRunnable, which re-enables the listener's anchor
 * view.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ContactSalerClickListener implements View.OnClickListener {
    final JshopMainShopActivity activity;
    final int position;
    final JDJSONArray subMenu;
    final View anchor;
    final JDJSONObject menuItem;

    ContactSalerClickListener(JshopMainShopActivity activity, int position, JDJSONArray subMenu, View anchor, JDJSONObject menuItem) {
        this.activity = activity;
        this.position = position;
        this.subMenu = subMenu;
        this.anchor = anchor;
        this.menuItem = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The tapped view is disabled against repeat taps; the runnable posted at the end
        // re-enables the anchor view.
        v.setEnabled(false);
        this.activity.hideSubmenu();
        JDMtaUtils.sendCommonData(this.activity, "Shopid_ContactSaler", TagFormatUtils.formatLogTag(this.activity.shopId, "menu", null, this.position), "", this.activity, this.activity.shopInfo.getPageParam(), "", "", "Shop_ShopMain", this.activity.shopId);
        this.activity.dismissPopups();
        // The submenu path needs the csh flag, a non-empty cshNo and a non-empty subMenu;
        // otherwise the item's configs run directly with no array and index -1.
        if (this.activity.csh && !TextUtils.isEmpty(this.activity.cshNo) && this.subMenu != null && this.subMenu.size() > 0) {
            // Tapping the same submenu from the same anchor again closes it instead of reopening
            // it.
            if (this.subMenu == this.activity.submenuData && this.anchor == this.activity.submenuAnchor) {
                this.activity.hideSubmenu();
            } else {
                this.activity.showSubmenu(this.subMenu, this.anchor);
            }
        } else if (this.menuItem != null) {
            this.activity.handleMenuAction(this.menuItem.optJSONObject("configs"), null, -1);
        }
        v.postDelayed(new ViewEnableRunnable(this), 1000L);
    }
}

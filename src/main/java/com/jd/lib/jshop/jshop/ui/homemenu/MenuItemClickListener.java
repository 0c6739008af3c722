/*
 * Forwards a tap on one tab, with the index, menu and view captured by bindMenus, to
 * handleMenuClick.
 */
package com.jd.lib.jshop.jshop.ui.homemenu;

import android.view.View;

import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;

final class MenuItemClickListener implements View.OnClickListener {
    final JShopHomeMenuLayout owner;
    final int index;
    final ShopMenu menu;
    final JShopHomeMenuItemLayout itemLayout;

    MenuItemClickListener(final JShopHomeMenuLayout owner,
                          final int index,
                          final ShopMenu menu,
                          final JShopHomeMenuItemLayout itemLayout){
        this.owner = owner;
        this.index = index;
        this.menu = menu;
        this.itemLayout = itemLayout;
    }

    @Override
    public final void onClick(View v) {
        // Taps on the tab already recorded as selected are ignored. Only ids "1", "2" and "3" get
        // recorded, so every other tab reacts to each tap.
        if(owner.selectedIndex != index) {
            owner.handleMenuClick(index, menu, itemLayout);
        }
    }
}

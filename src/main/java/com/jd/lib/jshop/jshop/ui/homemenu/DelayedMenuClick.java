/*
 * Replays a tab click once the user has logged in. handleMenuClick passes it to
 * LoginController.runAfterLogin, and run calls dispatchMenuClick directly with the captured index,
 * menu and item view, so the login check is not repeated.
 */
package com.jd.lib.jshop.jshop.ui.homemenu;

import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;

final class DelayedMenuClick implements Runnable {
    final JShopHomeMenuLayout owner;
    final int index;
    final ShopMenu menu;
    final JShopHomeMenuItemLayout itemLayout;

    DelayedMenuClick(final JShopHomeMenuLayout owner,
                     final int index,
                     final ShopMenu menu,
                     final JShopHomeMenuItemLayout itemLayout){
        this.owner = owner;
        this.index = index;
        this.menu = menu;
        this.itemLayout = itemLayout;
    }

    @Override
    public final void run() {
        owner.dispatchMenuClick(index, menu, itemLayout);
    }
}

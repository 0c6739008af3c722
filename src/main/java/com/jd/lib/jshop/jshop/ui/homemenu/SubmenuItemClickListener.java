/*
 * Handles a tap on a pop-up submenu entry. It closes the pop-up and passes the tapped ShopMenu
 * from the list bound in showSubMenu to handleSpecialMenu.
 */
package com.jd.lib.jshop.jshop.ui.homemenu;

import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;

import java.util.List;

final class SubmenuItemClickListener implements AdapterView.OnItemClickListener {
    final JShopHomeMenuLayout owner;
    final List menus;

    SubmenuItemClickListener(final JShopHomeMenuLayout owner,
                             final List menus){
        this.owner = owner;
        this.menus = menus;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds and null check mean a stale position or a null entry does nothing. Otherwise
        // the pop-up starts hiding before the action runs.
        if(menus.size() > position && menus.get(position) != null) {
            owner.hideSubMenu();
            owner.handleSpecialMenu((ShopMenu) menus.get(position));
        }
    }
}

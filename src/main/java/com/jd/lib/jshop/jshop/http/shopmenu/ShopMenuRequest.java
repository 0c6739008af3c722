/*
 * Menu request that sends function id "getShopMenu" through BaseHttpRequest, so responses are
 * parsed into ShopMenuData. parseMenuList turns the data delivered to a callback into a new list
 * of menus, and falls back to three fixed entries whenever the server gives none.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;
import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenuData;
import com.jd.lib.jshop.jshop.http.JShopHttpRemoteData;

import java.util.ArrayList;
import java.util.List;

public final class ShopMenuRequest extends BaseHttpRequest<ShopMenuData> {

    @Override
    public final String getFunctionId() {
        return "getShopMenu";
    }

    @Override
    public final Class<ShopMenuData> getDataClass() {
        return ShopMenuData.class;
    }

    public static List<ShopMenu> parseMenuList(JShopHttpRemoteData data) {
        List<ShopMenu> list = new ArrayList<>();
        // Null data or data of another type yields the defaults.
        if (data == null || !(data instanceof ShopMenuData)) {
            list.addAll(defaultMenuList());
        } else {
            // The server list is used only when result and menuList are both non-null and the list
            // has entries; an empty list also yields the defaults.
            if (((ShopMenuData) data).result != null && ((ShopMenuData) data).result.menuList != null && ((ShopMenuData) data).result.menuList.size() > 0) {
                list.addAll(((ShopMenuData) data).result.menuList);
            } else {
                list.addAll(defaultMenuList());
            }
        }
        return list;
    }

    private static List<ShopMenu> defaultMenuList() {
        // Built new on each call, with entries whose ids are "1", "2" and "3".
        List<ShopMenu> list = new ArrayList<>();
        list.add(new ShopMenu("1", "首页"));
        list.add(new ShopMenu("2", "商品"));
        list.add(new ShopMenu("3", "分类"));
        return list;
    }
}

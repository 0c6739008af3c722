/*
 * Handles the reply to the request made when a jump-type M menu has no URL of its own. On success
 * it looks through the returned menu list for the first entry with id "6", jump type M and a
 * non-empty URL, then hands it to the layout's openMenuUrl. A reply that is missing, empty or of
 * another type is ignored, as are start, error and end.
 */
package com.jd.lib.jshop.jshop.ui.homemenu;

import android.text.TextUtils;

import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;
import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenuConfig;
import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenuData;
import com.jd.lib.jshop.jshop.http.JShopHttpCallback;
import com.jd.lib.jshop.jshop.http.JShopHttpRemoteData;
import com.jd.lib.jshop.jshop.http.shopmenu.ShopMenuRequest;

import java.util.List;

final class MenuDataCallback implements JShopHttpCallback {
    final JShopHomeMenuLayout owner;
    final ShopMenuRequest requestCallback;

    MenuDataCallback(final JShopHomeMenuLayout owner,
                     final ShopMenuRequest requestCallback){
        this.owner = owner;
        this.requestCallback = requestCallback;
    }

    @Override
    public final void onSuccess(JShopHttpRemoteData data) {
        if(data != null && data instanceof ShopMenuData
                && ((ShopMenuData) data).result != null
                && ((ShopMenuData) data).result.menuList != null
                && ((ShopMenuData) data).result.menuList.size() > 0){
            ShopMenu m = null;
            List<ShopMenu> menuList = ((ShopMenuData) data).result.menuList;
            int c = menuList.size();
            // Stops at the first match. If no entry matches, m ends as null, and openMenuUrl
            // treats null as a no-op.
            for (int i = 0; i < c; i++) {
                m = menuList.get(i);
                if(m != null && m.config != null && !TextUtils.isEmpty(m.menuId)
                        && m.menuId.equals("6")
                        && m.config.jumpType == ShopMenuConfig.JUMP_TYPE_M && !TextUtils.isEmpty(m.config.menuUrl)){
                    break;
                }
                // Resetting on each miss stops a non-matching last entry from being passed on
                // after the loop.
                m = null;
            }
            owner.openMenuUrl(m);
        }
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onEnd() {

    }
}

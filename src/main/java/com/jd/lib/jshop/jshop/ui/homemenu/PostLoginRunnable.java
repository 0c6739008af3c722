/*
 * Starts the chat after login, reading the owner's context, shop id, category and vender id when
 * it runs.
 */
package com.jd.lib.jshop.jshop.ui.homemenu;

import com.jd.lib.jshop.jshop.helper.ShopUtils;

final class PostLoginRunnable implements Runnable {
    final JShopHomeMenuLayout owner;

    PostLoginRunnable(final JShopHomeMenuLayout owner){
        this.owner = owner;
    }

    @Override
    public final void run() {
        ShopUtils.startDongDongChat(owner.context, owner.shopId, owner.shopCategory, owner.venderId);
    }
}

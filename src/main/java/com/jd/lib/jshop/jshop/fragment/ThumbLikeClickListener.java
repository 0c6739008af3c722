/*
 * Handles the thumb-up control on a feed entry. Logged-out users go through the login helper to
 * LikeLoginRunnable, which always sends a like and reloads the feed. Logged-in users get an
 * immediate local toggle, a redrawn count and a like or unlike request.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ThumbLikeClickListener implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final FloorEntity product;
    final ShopViewHolder viewHolder;

    ThumbLikeClickListener(DynamicItemAdapter adapter, FloorEntity floorEntity, ShopViewHolder holder) {
        this.adp = adapter;
        this.product = floorEntity;
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!LoginUserBase.hasLogin()) {
            // This path passes thisActivity rather than activity and sends no tracking event.
            LoginUserHelper.getInstance().executeLoginRunnable(adp.loader.fragment.thisActivity, new LikeLoginRunnable(this));
        } else {
            // The event value is the intended state, floor id and type, so an unliked floor 9 of
            // type 3 gives "1_9_3". It is built before the toggle, so liked still holds the old
            // state here.
            String s = (new StringBuilder()).append(!product.liked ? "1" : "0").append("_").append(product.floorId).append("_").append(product.floorType).toString();
            JDMtaUtils.sendCommonData(adp.loader.fragment.activity, "ShopIndependentDynamicState_ThumbIcon", s, "", adp.loader.fragment.activity, adp.loader.fragment.shopId, "", "", "MyFollow_ShopIndependentDynamicState", adp.loader.fragment.shopId);
            // Toggle first, then redraw label2Text, then send the request with the new liked
            // value, so the screen changes before the server answers.
            PriceUtils.toggleZanState(product);
            PriceUtils.showZanNum(adp.loader.fragment.activity, viewHolder.label2Text, product, false);
            try {
                // A vender id that is not a number skips only the request; the local toggle and
                // count stay changed.
                long l = Long.parseLong(adp.loader.fragment.argVenderId);
                PriceUtils.requestZan(adp.loader.fragment.activity, product.liked, String.valueOf(product.floorId), product.zanParam, l);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Handles the favorite control on a feed entry. It reports a Topic tracking event, then either
 * toggles the entry's favorite state on its icon at once for a logged-in user, or defers the
 * toggle to FavoriteLoginRunnable to run after login.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FavoriteClickListener implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final FloorEntity product;
    final ImageView imageView;
    final TextView textView;
    final ImageView favoriteIcon;

    FavoriteClickListener(DynamicItemAdapter adapter, FloorEntity floorEntity, ImageView imageIv, TextView textTv, ImageView favoriteIv) {
        this.adp = adapter;
        this.product = floorEntity;
        this.imageView = imageIv;
        this.textView = textTv;
        this.favoriteIcon = favoriteIv;
    }

    @Override
    public final void onClick(View view) {
        // Sends the same ShopIndependentDynamicState_Topic event with the webactivity tag that the
        // topic and sign-up listeners send.
        JDMtaUtils.sendCommonData(adp.loader.fragment.activity, "ShopIndependentDynamicState_Topic", product.floorId + "_" + product.floorType + "_" + PriceUtils.getMtaTag(String.valueOf(product.floorType), product.subType), "", adp.loader.fragment.activity, adp.loader.fragment.getMtaPageParam(), "webactivity", "", "MyFollow_ShopIndependentDynamicState", adp.loader.fragment.shopId);
        if (!LoginUserBase.hasLogin()) {
            LoginController.getInstance();
            // The deferred path later passes a FavoriteCallback so the feed can reload; the
            // logged-in path below passes null, so no reload follows.
            LoginController.runAfterLogin(adp.loader.fragment.activity, new FavoriteLoginRunnable(this));
        } else {
            PriceUtils.toggleFavorite(adp.loader.fragment.activity, product, favoriteIcon, null);
        }
    }
}

/*
 * Handles clicks on floor items whose view tag is a FloorProduct. It opens the product page for
 * the item's sku and, for known floor types, sends a tracking event. A view with any other tag, or
 * a product with an empty skuId, does nothing. The event payload joins, with underscores, the sku,
 * a product detail label string, a formatted floor position tag and the shop's tracking flag.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.FloorProduct;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Listener to handle events about floor
 *
 */

final class FloorClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    FloorClickListener(JShopBaseMainActivity jShopBaseMainActivity) {
        this.activity = jShopBaseMainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag() instanceof FloorProduct) {
            FloorProduct floorProduct = (FloorProduct) view.getTag();
            // The floor type picks the tracking event id; an unlisted type leaves eventId null, so
            // the product page still opens but no event is sent.
            String floorType = floorProduct.floorType;
            String eventId = null;
            if (floorType.equals("PD_ROLL_IMAGE")) {
                eventId = "Shopid_ActivityBanner";
            } else if (floorType.equals("PD_TEXT_PROMOTION")) {
                eventId = "Shopid_WordActivity";
            } else if (floorType.equals("PD_CUSTOM_LAYOUT_PROMOTION")) {
                eventId = "Shopid_FreeArrangeActivity";
            } else if (floorType.equals("PD_PRODUCT")) {
                eventId = "Shopid_ProductRecommend";
            } else if (floorType.equals("PD_PROMOTION")) {
                eventId = "Shopid_ActivityRecommend";
            } else if (floorType.equals("PD_HOTAREA")) {
                eventId = "Shopid_HotArea";
            }
            String skuId = floorProduct.skuId;
            String imageUrl = floorProduct.imageUrl;
            String name = floorProduct.name;
            String price = floorProduct.price;
            // skuId is parsed as a long, so a non-numeric value throws NumberFormatException at
            // this call.
            if (!TextUtils.isEmpty(skuId)) {
                ProductDetailLauncher.startProductDetailWithPrice(activity, Long.valueOf(Long.parseLong(skuId)), imageUrl, name, price, activity.source);
                if (!TextUtils.isEmpty(eventId)) {
                    // Example: sku 1001, floor tag T and tracking flag "null" give
                    // "1001_<label>_T_null", where label is the jshop_product_detail string.
                    StringBuilder sb = new StringBuilder();
                    sb.append(skuId);
                    sb.append("_");
                    sb.append(BasePluginApplication.getInstance().getString(R.string.jshop_product_detail));
                    sb.append("_");
                    sb.append(TagFormatUtils.formatLogTag(activity.shopId, "floor", floorProduct.floorPosition, floorProduct.itemPosition));
                    sb.append("_");
                    sb.append(activity.shopInfo.trackingFlag);
                    // The event is sent with the screen, the shop's page param, the product detail
                    // class name, Shop_ShopMain and shopId.
                    JDMtaUtils.sendCommonData(activity, eventId, sb.toString(), "", activity, activity.shopInfo.getPageParam(), PDHelper.getPDClassName(), "", "Shop_ShopMain", activity.shopId);
                }
            }
        }
    }
}

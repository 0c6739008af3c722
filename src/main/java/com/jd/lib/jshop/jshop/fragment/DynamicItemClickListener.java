/*
 * Routes a click on a feed entry, or on its "more" control, to one of three actions chosen by
 * floor type and the ifFloor flag. For a plain entry of floor type 16 it builds a buyer-show
 * overlay on the host activity and hands it to PriceUtils.showBuyerShow along with the loader's
 * comment settings. Other plain entries report a product event and open the product detail page.
 * With ifFloor set, it reports a "more" event and opens either the brand flash-sale page (type 5)
 * or the floor's comment page. All context comes from the adapter's loader and that loader's
 * fragment.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JShopDynamicActivity;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ProductInfoEntity;
import com.jd.lib.jshopcore.jshop.ui.JShopBuyerShowView;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

final class DynamicItemClickListener implements View.OnClickListener {

    /**
     * adp.loader is the list loader; adp.loader.fragment is the page fragment.
     */
    final DynamicItemAdapter adp;
    /**
     * When true, the click comes from the floor's "more" control rather than from one of the
     * entry's items.
     */
    final boolean ifFloor;
    final FloorEntity product;
    final ShopViewHolder viewHolder;
    /**
     * Index of the item within the floor; it goes into the product tracking value and into
     * showBuyerShow.
     */
    final int outIndex;
    /**
     * Product item whose skuId goes into tracking and which opens the detail page; the buyer-show
     * and "more" branches do not read it.
     */
    final ProductInfoEntity entity;

    DynamicItemClickListener(DynamicItemAdapter adapter, boolean container, FloorEntity floorEntity, ShopViewHolder holder, int innerIndex, ProductInfoEntity productInfoEntity) {
        this.adp = adapter;
        this.ifFloor = container;
        this.product = floorEntity;
        this.viewHolder = holder;
        this.outIndex = innerIndex;
        this.entity = productInfoEntity;
    }

    @Override
    public final void onClick(View view) {
        // Floor type 16 with ifFloor false is the buyer-show case. If the activity is neither of
        // the two host types, the click does nothing.
        if (!ifFloor && product.floorType == 16L) {
            if (adp.loader.fragment.activity instanceof JShopBaseMainActivity || adp.loader.fragment.activity instanceof JShopDynamicActivity) {
                JShopBuyerShowView buyerShowView = null;
                // Each host activity keeps the overlay in its own buyerShowView field, so the two
                // branches differ only in the cast. The local copy lets one showBuyerShow call
                // serve both.
                if (adp.loader.fragment.activity instanceof JShopBaseMainActivity) {
                    ((JShopBaseMainActivity) adp.loader.fragment.activity).buyerShowView = new JShopBuyerShowView(adp.loader.fragment.activity, product);
                    // Width -1 is MATCH_PARENT and the height is DPIUtil's app height, so the
                    // overlay spans the root frame layout.
                    ViewGroup.LayoutParams paras = new ViewGroup.LayoutParams(-1, DPIUtil.getAppHeight(adp.loader.fragment.activity));
                    adp.loader.fragment.activity.getRootFrameLayout().addView(((JShopBaseMainActivity) adp.loader.fragment.activity).buyerShowView, paras);
                    buyerShowView = ((JShopBaseMainActivity) adp.loader.fragment.activity).buyerShowView;
                } else if (adp.loader.fragment.activity instanceof JShopDynamicActivity) {
                    ((JShopDynamicActivity) adp.loader.fragment.activity).buyerShowView = new JShopBuyerShowView(adp.loader.fragment.activity, product);
                    ViewGroup.LayoutParams paras = new ViewGroup.LayoutParams(-1, DPIUtil.getAppHeight(adp.loader.fragment.activity));
                    adp.loader.fragment.activity.getRootFrameLayout().addView(((JShopDynamicActivity) adp.loader.fragment.activity).buyerShowView, paras);
                    buyerShowView = ((JShopDynamicActivity) adp.loader.fragment.activity).buyerShowView;
                }
                // The view holder, the item index and the loader's interactDown and commentSwitch
                // values let the overlay act on this entry. Those two settings come from the first
                // parsed page response.
                PriceUtils.showBuyerShow(adp.loader.fragment.activity, buyerShowView, viewHolder, outIndex, product, adp.loader.fragment.shopEntity, adp.loader.interactDown, adp.loader.commentSwitch);
            }
        } else if (!ifFloor) {
            // The event value joins floorId, floorType, skuId, index and the type tag with
            // underscores. For example, floor 9 of type 3 with sku 100 at index 2 gives
            // "9_3_100_2_" followed by the tag.
            JDMtaUtils.sendCommonData(adp.loader.fragment.activity, "ShopIndependentDynamicState_Product", product.floorId + "_" + product.floorType + "_" + entity.skuId + "_" + outIndex + "_" + PriceUtils.getMtaTag(String.valueOf(product.floorType), product.subType), "", adp.loader.fragment.activity, adp.loader.fragment.getMtaPageParam(), PDHelper.getPDClassName(), "", "MyFollow_ShopIndependentDynamicState", adp.loader.fragment.shopId);
            JShopIndependentDynamicFragment.openProductDetail(adp.loader.fragment, entity);
        } else {
            // The "more" event leaves out sku and index: its value is floorId_floorType_tag.
            JDMtaUtils.sendCommonData(adp.loader.fragment.activity, "ShopIndependentDynamicState_More", product.floorId + "_" + product.floorType + "_" + PriceUtils.getMtaTag(String.valueOf(product.floorType), product.subType), "", adp.loader.fragment.activity, adp.loader.fragment.getMtaPageParam(), "jshopdynamicmoreproducts", "", "MyFollow_ShopIndependentDynamicState", adp.loader.fragment.shopId);
            // Type 7 and every type other than 5 open the same comment page with both flags false;
            // only type 5 goes elsewhere.
            if (product.floorType == 7L) {
                PriceUtils.openCommentPage(adp.loader.fragment.activity, adp.loader.fragment.shopTitle, adp.loader.fragment.shopId, adp.loader.fragment.argVenderId, product.floorType + "", "", product.floorId + "", false, false);
            } else if (product.floorType == 5L) {//秒杀
                // The Intent is used only to build the Bundle of extras, carrying brand_id, that
                // is passed to the miaoshabrandinner deep link.
                Intent intent = new Intent();
                intent.putExtra("brand_id", product.brandId);
                DeepLinkCommonHelper.startActivityDirect(adp.loader.fragment.activity, "miaoshabrandinner",intent.getExtras());
            } else {
                PriceUtils.openCommentPage(adp.loader.fragment.activity, adp.loader.fragment.shopTitle, adp.loader.fragment.shopId, adp.loader.fragment.argVenderId, product.floorType + "", "", product.floorId + "", false, false);
            }
        }
    }
}

/*
 * Handles a product click from the two-product floor holder: it opens the product, then builds an
 * underscore-separated tracking string from the product's flags and the holder's state and sends
 * it as a click event. Opening happens before the log is built, and a null product does nothing.
 */
package com.jd.lib.jshop.template.floor;

import android.text.TextUtils;
import android.widget.TextView;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.helper.PromotionTagUtils;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductTrackingListener implements TwoProductFloorHolder.ProductClickCallback {
    final TwoProductFloorHolder parent;

    ProductTrackingListener(TwoProductFloorHolder parent) {
        this.parent = parent;
    }

    @Override
    public final void onProductClick(TextView v, JshopProduct product, int sendIndex) {
        if (product != null) {
            // E-books open their own URL in the holder's context, which must be a BaseActivity for
            // the cast to hold; other products open the detail page with id, small image, name and
            // price.
            if(product.getIsEbook()){
                JumpHelper.openUrl((BaseActivity)parent.context,product.getEbookUrl());
            }else{
                ProductDetailLauncher.startProductDetailWithPrice(parent.context, product.getId(), product.getImage().small, product.getName(), product.getJdPrice(),null);
            }
            // The string starts with the id and a label: new wins over hot, and when neither is
            // set a shared "none" string is used, e.g. 123_ followed by the new label.
            String logString = product.getId() + "_";
            if(product.isNew()){
                logString += parent.context.getString(R.string.jshop_icon_new);
            }else if(product.isHot()){
                logString += parent.context.getString(R.string.jshop_icon_hot);
            }else{
                logString += BasePluginApplication.getInstance().getString(R.string.jshop_no_have);
            }
            if(TextUtils.isEmpty(product.getPromName())){
                logString += "_"+ BasePluginApplication.getInstance().getString(R.string.jshop_no_have);
            }else{
                logString += "_"+product.getPromName();
            }

            // The two flags that follow are written inverted: true becomes _0 and false _1; the
            // lease price is appended in both cases, or the text null when it is empty.
            if (product.jdDeliver) {
                logString += "_0";
            } else {
                logString += "_1";
            }
            if(product.leaseSku){
                logString += "_0"+"_"+ (TextUtils.isEmpty(product.leasePrice)?"null":product.leasePrice);
            }else{
                logString += "_1"+"_"+ (TextUtils.isEmpty(product.leasePrice)?"null":product.leasePrice);
            }
            logString += "_"+ ShopConfig.getInstance().trackingFlag+"_"+product.getBeltPriceEvent();
            logString += "_0";
            logString += "_"+ TwoProductFloorHolder.getPromotionId(v,product);
            // An empty source tag or log id is written back to the holder as the text null, so the
            // holder keeps that value after this click.
            parent.sourceTag=TextUtils.isEmpty(parent.sourceTag)?"null":parent.sourceTag;
            parent.logId=TextUtils.isEmpty(parent.logId)?"null":parent.logId;
            logString += "_"+parent.sourceTag;
            logString += "_"+parent.logId;
            logString += "_"+ PromotionTagUtils.getFloatStatusOrZero(product);
            // sendIndex is the position the click listener captured for this product.
            logString += "_"+sendIndex;
            logString += "_"+parent.sortType;
            logString += "_"+(product.hasAttr()?"1":"0");
            JDMtaUtils.sendCommonData(parent.context, "Shopid_Allproductid", logString, "", parent.context, ShopConfig.getInstance().getPageParam(),
                    PDHelper.getPDClassName(), "",
                    "Shop_ShopMain", ShopConfig.getInstance().shopId);
            Log.d("JshopTwoProductFloor", "Shopid_Allproductid " + logString);
        }
    }
}

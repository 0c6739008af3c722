/*
 * Starts the IM activity for one product, taking name, price, image and sku from the ware of the
 * WareClickListener that created it. WareClickListener hands it to executeLoginRunnable. When run,
 * it fills a DDParameterBuilder with a source tag, the product fields and one identifier, then
 * passes the builder's bundle to DeeplinkDongDongHelper together with the stored activity.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.text.TextUtils;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.corelib.utils.Log;

final class ImStartTask implements Runnable {
    final WareClickListener listener;
    final BaseActivity activity;

    ImStartTask(WareClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Read at run time, not at construction, so it holds whatever ShopConfig contains when the
        // task executes.
        String vendorId = ShopConfig.getInstance().venderId;
        BaseActivity activity = this.activity;
        String skuId = listener.ware.skuId;
        String name = listener.ware.name;
        String price = listener.ware.price;
        String imageUrl = listener.ware.imageUrl;
        if (Log.D) {
            Log.d(activity.getClass().getName(), "startImActivity-->> ");
        }
        DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
        // If generateWithPin returns null, nothing is launched, although the second debug log
        // still runs.
        if (builder != null) {
            builder.addFrom("com.jd.start.dd.productask").addProductName(name).addProductPrice(price).addProductImageUrl(imageUrl);
            // prefer the product's sku, fall back to the shop's vendor
            if (!TextUtils.isEmpty(skuId)) {
                builder.addSkuID(skuId);
            } else if (!TextUtils.isEmpty(vendorId)) {
                builder.addVenderID(vendorId);
            }
            DeeplinkDongDongHelper.getInstance().startDongDong(activity, builder.getBundle());
        }
        if (Log.D) {
            Log.d(activity.getClass().getName(), "startImActivity-->> startIMActivity");
        }
    }
}

/*
 * Applies the shop base info response on the screen's queue. A null body, isSuccess false or a
 * missing result shows the error view. Otherwise the error view is hidden, and the config,
 * shopInfo and extend sections are parsed onto shopInfo, with config and extend also registered
 * with ModelRegistry. The screen then either opens the shop's external url and closes, or binds
 * its base views and calls requestShopContent.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.lifecycle.ModelRegistry;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfoExtend;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ShopInfoSuccessRunnable implements Runnable {
    final ShopInfoCallback listener;
    final HttpResponse response;

    ShopInfoSuccessRunnable(ShopInfoCallback shopInfoCallback, HttpResponse httpResponse) {
        this.listener = shopInfoCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        // Base status is set to -1 here and is not raised to 1 anywhere in this runnable.
        listener.activity.loadStatus.setBaseInfoStatus(-1);
        PriceUtils.sendPendingEvent(listener.activity, listener.activity.pendingEventId, listener.activity.pendingEventParam);
        listener.activity.pendingEventId = "";
        if (response != null && response.getFastJsonObject() != null) {
            Log.d("############", "  getShopHomeBaseInfo , data == : " + response.getFastJsonObject().toString());
            JDJSONObject fastJsonObject = response.getFastJsonObject();
            if (fastJsonObject.optBoolean("isSuccess")) {
                JDJSONObject optJSONObject = fastJsonObject.optJSONObject("result");
                if (optJSONObject != null) {
                    listener.activity.showErrorView(false);
                    // Each section is read from result by its own key, and the three are parsed
                    // independently.
                    listener.activity.shopInfo.baseConfig = new ShopHomeBaseConfig(optJSONObject.optJSONObject("config"));
                    ModelRegistry.putModelIntoContainer(listener.activity, listener.activity.shopInfo.baseConfig);
                    listener.activity.shopInfo.baseInfo = new ShopHomeBaseInfo(optJSONObject.optJSONObject("shopInfo"));
                    listener.activity.shopInfo.baseInfoExtend = new ShopHomeBaseInfoExtend(optJSONObject.optJSONObject("extend"));
                    ModelRegistry.putModelIntoContainer(listener.activity, listener.activity.shopInfo.baseInfoExtend);
                    // shopId and venderId are stored as text built from the numeric base info
                    // fields; the shop name is copied as is.
                    listener.activity.shopInfo.shopId = String.valueOf(listener.activity.shopInfo.baseInfo.shopId);
                    listener.activity.shopInfo.shopName = listener.activity.shopInfo.baseInfo.shopName;
                    listener.activity.shopInfo.venderId = String.valueOf(listener.activity.shopInfo.baseInfo.venderId);
                    String str = listener.activity.shopInfo.baseInfoExtend.shopNameTestId;
                    // An empty shopNameTestId becomes the text "null", which FloorClickListener
                    // appends to its payload as the tracking flag.
                    if (TextUtils.isEmpty(str)) {
                        str = "null";
                    }
                    listener.activity.shopInfo.trackingFlag = str;
                    String murl = listener.activity.shopInfo.baseInfoExtend.murl;
                    if (!TextUtils.isEmpty(murl)) {
                        // the shop is served by an external page: open it and leave
                        JumpHelper.openUrl(listener.activity, murl);
                        listener.activity.finish();
                    } else {
                        // The base views are bound and the csh, cshNo and extNo fields copied, and
                        // only then is requestShopContent called.
                        listener.activity.bindBaseInfo();
                        listener.activity.bindBaseInfoExtend();
                        listener.activity.csh = listener.activity.shopInfo.baseInfo.csh;
                        listener.activity.cshNo = listener.activity.shopInfo.baseInfo.cshNo;
                        listener.activity.extNo = listener.activity.shopInfo.baseInfo.extNo;
                        listener.activity.requestShopContent();
                    }
                } else {
                    listener.activity.showErrorView(true);
                }
            } else {
                listener.activity.showErrorView(true);
            }
        } else {
            listener.activity.showErrorView(true);
        }
    }
}

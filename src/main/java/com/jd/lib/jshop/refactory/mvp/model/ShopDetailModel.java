/*
 * Sends the shop detail request through ServiceManager under the function id getShopDetail. The
 * params, flags, page and listener pass through unchanged.
 */
package com.jd.lib.jshop.refactory.mvp.model;

import android.app.Activity;

import com.jd.lib.jshop.refactory.mvp.contract.ShopDetailContract;
import com.jd.lib.jshop.refactory.mvp.model.api.ServiceManager;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.Map;

/**
 * 店铺详情数据：functionId getShopDetail
 */
public class ShopDetailModel implements ShopDetailContract.IShopDetailModel {
    /**
     * Set once in the constructor; getShopDetail calls it without a null check.
     */
    private final ServiceManager mServiceManager;

    public ShopDetailModel(ServiceManager serviceManager) {
        this.mServiceManager = serviceManager;
    }

    @Override
    public void getShopDetail(Map<String, Object> params, boolean notifyUser, boolean useCookies, Activity activity,
                              HttpGroup.OnAllListener listener) {
        mServiceManager.request("getShopDetail", params, notifyUser, useCookies, activity, listener);
    }
}

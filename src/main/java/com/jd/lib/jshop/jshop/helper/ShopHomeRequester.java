/*
 * Sends the four shop home requests: base, floor, activity and extend info. One shared sendRequest
 * posts each to the shop host on the activity's async pool and hands the reply to the caller's
 * listener. The caller supplies the JSON params and chooses whether a loading effect is shown.
 * Only the base-info request passes true to setNotifyUser.
 */
package com.jd.lib.jshop.jshop.helper;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

public final class ShopHomeRequester {
    private BaseActivity activity;

    private String baseInfoFunction = "getShopHomeBaseInfo";
    private String floorInfoFunction = "getShopHomeFloorInfo";
    private String activityInfoFunction = "getShopHomeActivityInfo";
    private String extendInfoFunction = "getShopHomeExtendInfo";
    //菜单功能id
    private String menuFunction = "getShopMenu";

    public ShopHomeRequester(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 店铺基本信息
     */
    public final void requestBaseInfo(JSONObject params, HttpGroup.OnAllListener listener, boolean showDialog) {
        // The true last argument reaches setNotifyUser, so only this request notifies the user.
        sendRequest(params, baseInfoFunction, listener, showDialog, true);

    }

    /**
     * 楼层数据
     */
    public final void requestFloorInfo(JSONObject params, HttpGroup.OnAllListener listener, boolean showDialog) {
        sendRequest(params, floorInfoFunction, listener, showDialog, false);
    }

    /**
     * 活动数据
     */
    public final void requestActivityInfo(JSONObject params, HttpGroup.OnAllListener listener, boolean showDialog) {
        sendRequest(params, activityInfoFunction, listener, showDialog, false);
    }

    /**
     * 扩展信息
     */
    public final void requestExtendInfo(JSONObject params, HttpGroup.OnAllListener listener, boolean showDialog) {
        sendRequest(params, extendInfoFunction, listener, showDialog, false);
    }

    /**
     * showDialog maps to effect 1 and otherwise to 0; the autoCancel argument is the value given
     * to setNotifyUser.
     */
    private void sendRequest(JSONObject params, String functionId, HttpGroup.OnAllListener listener, boolean showDialog, boolean autoCancel) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setFunctionId(functionId);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setJsonParams(params);
        if (showDialog) {
            httpSetting.setEffect(1);
        } else {
            httpSetting.setEffect(0);
        }
        httpSetting.setNotifyUser(autoCancel);
        httpSetting.setListener(listener);
        // A null activity means nothing is sent and the listener never fires.
        if (activity != null) {
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }
}

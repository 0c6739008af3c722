/*
 * Requests a shop page skin and reads its level-2 skin value from the reply. requestPageSkin puts
 * each non-empty source, shopId and venderId into a JSON body. It sends getShopPageSkin to the
 * shop host with effect 0, the value ShopHomeRequester uses when no loading dialog is wanted, and
 * with user notice off. The reply goes to the caller's listener, from which parseLvl2Skin can pull
 * result.lvl2skin. The six skin keys are fixed strings, and only the middle and result keys have
 * getters.
 */
package com.jd.lib.jshop.jshop.helper;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

public final class PageSkinRequester {
    private String pageSkinFunction = "getShopPageSkin";

    private String memberSkinKey = "shop_app_activityskin2_member";
    private String searchSkinKey = "shop_app_activityskin2_search";
    private String resultSkinKey = "shop_app_activityskin2_result";
    private String middleSkinKey = "shop_app_activityskin2_middle";
    private String categorySkinKey = "shop_app_activityskin2_category";
    private String detailSkinKey = "shop_app_activityskin2_detail";

    public final String getMiddleSkinKey() {
        return middleSkinKey;
    }

    public final String getResultSkinKey() {
        return resultSkinKey;
    }

    public final void requestPageSkin(BaseActivity activity, String source, String shopId, String venderId, HttpGroup.OnAllListener listener) {
        JSONObject params = new JSONObject();
        try {
            // Empty or null values are left out of the body rather than sent empty.
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
            if (!TextUtils.isEmpty(shopId)) {
                params.put("shopId", shopId);
            }
            if (!TextUtils.isEmpty(venderId)) {
                params.put("venderId", venderId);
            }
        } catch (Exception e) {
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setFunctionId(pageSkinFunction);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setJsonParams(params);
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(listener);
        // With a null activity nothing is sent and the listener is never called.
        if (activity != null) {
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Returns null when the object, its result key, a result object or the lvl2skin key is
     * missing; otherwise it returns the value read through optString.
     */
    public static String parseLvl2Skin(JDJSONObject fastJsonObject) {
        String skin = null;
        if (fastJsonObject != null && fastJsonObject.containsKey("result")) {
            JDJSONObject resultObj = fastJsonObject.optJSONObject("result");
            if (resultObj != null) {
                if (resultObj.containsKey("lvl2skin")) {
                    skin = resultObj.optString("lvl2skin");
                }
            }
        }
        return skin;
    }
}

/*
 * Sends a request for the function id a subclass supplies, built as an HttpSetting and queued on
 * the activity's async pool. Its responses go to a ShopMenuListener, which parses them into
 * getDataClass() when that is non-null and posts the outcome through the activity to the callback.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

import com.jd.lib.jshop.jshop.http.JShopHttpCallback;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

public abstract class BaseHttpRequest<T> {
    public final void requestData(BaseActivity activity, JSONObject params, JShopHttpCallback listener) {
        // A null activity or null params drops the request silently, with no callback at all.
        if (activity == null || params == null) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId(getFunctionId());
        setting.setUseFastJsonParser(true);
        setting.setJsonParams(params);
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new ShopMenuListener(this, listener, activity));
        // The listener holds this request so that it can call getDataClass() when the response
        // arrives.
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public abstract Class<T> getDataClass();

    public abstract String getFunctionId();
}

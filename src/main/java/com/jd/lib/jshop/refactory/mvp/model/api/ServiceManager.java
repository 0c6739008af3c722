package com.jd.lib.jshop.refactory.mvp.model.api;

import android.app.Activity;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.Map;

/**
 * Sends the models' requests to the shop host, each through the request group of the page that
 * asks (so they end with the page).
 */
public class ServiceManager {

    public void request(String functionId, Map<String, Object> params, boolean notifyUser, boolean useCookies,
                        Activity activity, HttpGroup.HttpTaskListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId(functionId);
        setting.setUseFastJsonParser(true);
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                setting.putJsonParam(param.getKey(), param.getValue());
            }
        }
        setting.setNotifyUser(notifyUser);
        setting.setUseCookies(useCookies);
        setting.setListener(listener);
        // A page that is no host page has no group of its own; its request goes alone.
        HttpGroup group = activity instanceof BaseActivity ? ((BaseActivity) activity).getHttpGroupaAsynPool() : new HttpGroup();
        group.add(setting);
    }
}

/*
 * Receives the network layer's lifecycle calls for one request and turns each one into a small
 * Runnable posted through the activity, so the caller's callback is reached by way of the
 * activity's post. onEnd chooses the outcome. If the request has a data class, the body is
 * converted to that class and checked through its success and code fields; otherwise the same keys
 * are read from the raw JSON. A null callback suppresses every post. The activity is used without
 * a null check, and BaseHttpRequest only creates this listener for a non-null activity.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.jshop.http.JShopHttpCallback;
import com.jd.lib.jshop.jshop.http.JShopHttpRemoteData;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ShopMenuListener implements HttpGroup.OnAllListener {

    /**
     * Caller's callback; when it is null, no task is ever posted.
     */
    final JShopHttpCallback listener;
    /**
     * getDataClass() on this request decides which parsing branch onEnd takes.
     */
    final BaseHttpRequest request;
    final BaseActivity activity;

    ShopMenuListener(BaseHttpRequest request, JShopHttpCallback listener, BaseActivity activity) {
        this.request = request;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpResponse response) {
        // A missing response or body ends the request with onEnd only, with no success or error
        // call.
        if (response == null || response.getFastJsonObject() == null) {
            if (listener != null) {
                activity.post(new DeliverEndTask(this));
            }
            return;
        }
        try {
            if (request.getDataClass() != null) {
                // Serializes the body back to a JSON string and parses it into the request's data
                // class; the cast needs that class to extend JShopHttpRemoteData, otherwise the
                // ClassCastException lands in the catch below.
                JShopHttpRemoteData data = (JShopHttpRemoteData) JDJSONObject.parseObject(JDJSONObject.toJSONString(response.getFastJsonObject()), request.getDataClass());
                boolean success = data.success;
                String code = data.code;
                String message = data.message;
                // A response fails only when success is false and code is empty or not "0". For
                // example success=false with code "0" still reaches onSuccess, while success=false
                // with code "3" or null posts an error.
                if (!success) {
                    if (TextUtils.isEmpty(code) || !code.equals("0")) {
                        if (listener != null) {
                            activity.post(new DeliverErrorTask(this, code, message));
                        }
                        return;
                    }
                }
                if (listener != null) {
                    activity.post(new DeliverSuccessTask(this, data, response));
                }
            } else {
                // No data class is declared, so the success, code and message keys are read
                // straight from the raw JSON.
                JDJSONObject jsonObject = response.getFastJsonObject();
                // Missing keys default to success=false and code "", so a body lacking both keys
                // always takes the failure path.
                boolean success = jsonObject.containsKey("success") ? jsonObject.getBoolean("success") : false;
                String code = jsonObject.containsKey("code") ? jsonObject.getString("code") : "";
                String message = jsonObject.containsKey("message") ? jsonObject.getString("message") : "";
                if (!success) {
                    if (TextUtils.isEmpty(code) || !code.equals("0")) {
                        if (listener != null) {
                            activity.post(new DeliverFailTask(this, code, message));
                        }
                        return;
                    }
                }
                if (listener != null) {
                    activity.post(new DeliverParseTask(this, jsonObject));
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                activity.post(new DeliverExceptionTask(this));
            }
        }
    }

    @Override
    public final void onError(HttpError error) {
        // Transport failures skip parsing entirely and report only through onError.
        if (listener != null) {
            activity.post(new DeliverHttpErrorTask(this, error));
        }
    }

    @Override
    public final void onProgress(int progress, int total) {
        if (listener != null) {
            activity.post(new DeliverProgressTask(this, progress, total));
        }
    }

    @Override
    public final void onStart() {
        if (listener != null) {
            activity.post(new DeliverStartTask(this));
        }
    }

}

// Stand-in for the host's coupon-taking utility com.weltetia.common.shop.JshopTakeCouponUtils:
// takes a coupon for the signed-in user by functionId "takeShopCoupon" (shopId and couponId from
// the caller's intent) on the shop server replacement, writes the coupon's new state into the
// JshopCoupon and runs the success or the failure task on the page's UI thread (a refusal is
// toasted). Without a signed-in user it asks for the host's login screen and runs neither task.
// addRMParams adds to a request that lists takeable coupons the scene it is made from.
package com.weltetia.common.shop;

import android.content.Context;
import android.content.Intent;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

public class JshopTakeCouponUtils {
    private static final JshopTakeCouponUtils INSTANCE = new JshopTakeCouponUtils();

    public static JshopTakeCouponUtils getInstance() {
        return INSTANCE;
    }

    /** Adds the scene ("-1" none) that the coupons a request lists are taken from. */
    public void addRMParams(Context context, org.json.JSONObject params, String scene) throws org.json.JSONException {
        params.put("rmScene", scene);
    }

    public void executeTakeCouponRunnable(BaseActivity activity, JshopCoupon coupon, Runnable success, Runnable fail,
                                          String unused, Intent intent, int requestCode, String eventId,
                                          String sourceRpc, String pageParam) {
        executeTakeCouponRunnable(activity, coupon, success, fail, unused, intent, requestCode, false, eventId, sourceRpc, pageParam);
    }

    public void executeTakeCouponRunnable(BaseActivity activity, JshopCoupon coupon, Runnable success, Runnable fail,
                                          String unused, Intent intent, int requestCode, boolean unused2,
                                          String eventId, String sourceRpc, String pageParam) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, () -> {
            HttpSetting setting = new HttpSetting();
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("takeShopCoupon");
            setting.setUseFastJsonParser(true);
            setting.putJsonParam("shopId", intent.getStringExtra("shopId"));
            setting.putJsonParam("couponId", coupon.couponId);
            setting.putJsonParam("sourceRpc", sourceRpc);
            setting.setListener(new HttpGroup.OnAllListener() {
                public void onStart() {
                }

                public void onProgress(int max, int progress) {
                }

                public void onEnd(HttpResponse response) {
                    JDJSONObject json = response.getFastJsonObject();
                    JDJSONObject result = json.optJSONObject("result");
                    boolean taken = "0".equals(json.optString("code"));
                    activity.post(() -> {
                        if (result != null) {
                            coupon.applicability = result.optBoolean("applicability");
                            coupon.couponStatus = result.optInt("couponStatus");
                        }
                        if (!taken) {
                            ToastUtils.shortToast(activity, json.optString("msg"));
                        }
                        (taken ? success : fail).run();
                    });
                }

                public void onError(HttpError error) {
                    activity.post(fail);
                }
            });
            activity.getHttpGroupaAsynPool().add(setting);
        });
    }
}

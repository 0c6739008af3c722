// Stand-in for the host's follow-shop utility com.weltetia.common.utils.JshopNewFavoUtils: follows
// or unfollows a shop for the signed-in user by functionId "followShop" on the shop server
// replacement; without a signed-in user it asks for the host's login screen and sends nothing. A
// follow whose answer names a follow pop-up can open it (an XView) over the page.
package com.weltetia.common.utils;

import android.view.View;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.jshopsdk.common.favo.JshopFavoInfoListener;
import com.weltetia.sdk.jshopsdk.common.favo.JshopFavoListener;

public class JshopNewFavoUtils {
    private final BaseActivity activity;
    private final boolean showToast;
    private String sourceRpc = "";
    /** The follow pop-up that the last follow opened (null before one). */
    public XView mIXView;

    public JshopNewFavoUtils(BaseActivity activity) {
        this(activity, false);
    }

    /** showToast: the server's answer is toasted. */
    public JshopNewFavoUtils(BaseActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
    }

    public void setSourceRpc(String sourceRpc) {
        this.sourceRpc = sourceRpc;
    }

    /**
     * Follows (follow true) or unfollows the shop; the listener hears the new state on the page's
     * UI thread, an info listener also the server's follow info, or onError for a refusal. The
     * tapped view (its callers turn it off against a second tap) is turned on again then.
     */
    public void getFavoStatus(View view, boolean follow, String shopId, JshopFavoListener listener) {
        send(view, shopId, follow, showToast, listener, null, -1);
    }

    /**
     * The same follow or unfollow; toast also asks for the answer's toast. With xViewState 0 an
     * answer that names a follow pop-up (activityFlag "xview", its page in activityInfo) opens it
     * over the page as mIXView, which tells xViewCallBack.
     */
    public void getFavoStatus(View view, String shopId, boolean follow, boolean toast, JshopFavoInfoListener listener,
                              XViewCallBack xViewCallBack, int xViewState) {
        send(view, shopId, follow, showToast || toast, listener, xViewCallBack, xViewState);
    }

    private void send(View view, String shopId, boolean follow, boolean showToast, JshopFavoListener listener,
                      XViewCallBack xViewCallBack, int xViewState) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, () -> {
            HttpSetting setting = new HttpSetting();
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("followShop");
            setting.setUseFastJsonParser(true);
            setting.putJsonParam("shopId", shopId);
            setting.putJsonParam("follow", follow);
            setting.putJsonParam("sourceRpc", sourceRpc);
            setting.setListener(new HttpGroup.OnAllListener() {
                public void onStart() {
                }

                public void onProgress(int max, int progress) {
                }

                public void onEnd(HttpResponse response) {
                    JDJSONObject json = response.getFastJsonObject();
                    JDJSONObject result = json.optJSONObject("result");
                    boolean ok = "0".equals(json.optString("code")) && result != null;
                    activity.post(() -> {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (showToast) {
                            ToastUtils.shortToast(activity, ok ? (follow ? "Followed" : "Unfollowed") : json.optString("msg"));
                        }
                        if (!ok) {
                            listener.onError();
                            return;
                        }
                        listener.onFavoStatus(result.optBoolean("followed"));
                        if (listener instanceof JshopFavoInfoListener) {
                            ((JshopFavoInfoListener) listener).onFavoInfo(result);
                        }
                        String popup = result.optString("activityInfo");
                        if (xViewState == 0 && follow && "xview".equals(result.optString("activityFlag")) && !popup.isEmpty()) {
                            mIXView = new XView(activity, (ViewGroup) activity.findViewById(android.R.id.content), popup, xViewCallBack);
                            mIXView.startXView();
                        }
                    });
                }

                public void onError(HttpError error) {
                    activity.post(() -> {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        listener.onError();
                    });
                }
            });
            activity.getHttpGroupaAsynPool().add(setting);
        });
    }
}

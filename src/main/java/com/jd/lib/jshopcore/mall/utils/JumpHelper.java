/*
 * Opens a URL by one of three routes and also serves as this module's CommonBase. openUrl sends
 * URLs starting with openapp, in any case, to OpenAppJumpController. URLs accepted by
 * PriceUtils.isJumpUrl go to PriceUtils.jump, and any other URL opens a web activity.
 * clearTaskAndFinish starts the task-clearing activity and then finishes the caller. Every
 * CommonBase override here has an empty body or returns false.
 */
package com.jd.lib.jshopcore.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 跳转帮助类
 */
public final class JumpHelper extends CommonBase {
    private static JumpHelper instance = null;
    private static String defaultUrl = "";

    private JumpHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static JumpHelper getInstance() {
        if (instance == null) {
            instance = new JumpHelper();
        }
        return instance;
    }

    public static void clearTaskAndFinish(Activity activity) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 当该Activity面板下已经存在，则不打开新的
        // A new Intent has no extras, so getExtras() passes null. FLAG_ACTIVITY_CLEAR_TOP reaches
        // DeepLinkCommonHelper only as the separate flag argument, not through the intent.
        DeepLinkCommonHelper.startActivity(activity, "jdtaskclearactivity", intent.getExtras(), true,
            Intent.FLAG_ACTIVITY_CLEAR_TOP, false, "");
        // The calling activity is finished right after the start request.
        activity.finish();
    }

    public static void openUrl(Context context, String url) {
        Log.d("CommonUtil", " gotoMWithUrl , url ===== : " + url);

        // A null or empty url is ignored.
        if (!TextUtils.isEmpty(url)) {
            // toLowerCase makes the prefix test case-insensitive, so a URL starting with OpenApp
            // or OPENAPP also takes this route.
            if (url.toLowerCase().startsWith("openapp")) {
                // 这一块是AppOpen跳转
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                // This route uses the caller's context; the web route below uses the application
                // context instead.
                OpenAppJumpController.dispatchJumpRequest(context, intent);

                Log.d("CommonUtil", " start page by openapp !!!");
            } else {
                if (PriceUtils.isJumpUrl(url)) {// 判断以jumpHelper处理的url
                    PriceUtils.jump(context, url);
                    Log.d("CommonUtil", " start page by jump !!!");
                } else {
                    // 这一块是webActivity跳转
                    URLParamMap urlParamMap = new URLParamMap();
                    // The URL goes into a URLParamMap under key "to", and the map is wrapped in a
                    // SerializableContainer so the Bundle can carry it. urlAction is set to the
                    // same "to".
                    urlParamMap.put("to", url);

                    Bundle bundle = new Bundle();
                    SerializableContainer urlParamMapContainer = new SerializableContainer();
                    urlParamMapContainer.setMap(urlParamMap);
                    bundle.putSerializable("urlParamMap", urlParamMapContainer);
                    bundle.putString("urlAction", "to");
                    // locUrl is added only when the static defaultUrl holds a non-empty string.
                    if (!TextUtils.isEmpty(defaultUrl)) {
                        bundle.putString("locUrl", defaultUrl);
                    }

                    // Started from BaseApplication's application context, so the passed context is
                    // not used on this route.
                    DeepLinkCommonHelper
                        .startWebActivity(BaseApplication.getInstance().getApplicationContext(), bundle, true);

                    Log.d("CommonUtil", " start page by webview !!!");
                }
            }
        }
    }

    @Override
    public void toClient(String title, String content, String id) {

    }

    @Override
    public boolean checkSDKForPay() {
        return false;
    }

    @Override
    public void doPay(Activity context, String payUrl) {

    }

    @Override
    public void forwardWebActivity(IMyActivity activity, String openUrl, URLParamMap urlParamMap,
        boolean isReturnByServer) {

    }

    @Override
    public void forwardWebActivity(IMyActivity activity, String openUrl) {

    }

    @Override
    public void forwardWebActivity(IMyActivity activity, String openUrl, URLParamMap urlParamMap) {

    }

    @Override
    public void forwardWebActivityForAction(Context context, String openUrl, URLParamMap urlParamMap) {

    }

    @Override
    public void backToHomePage(Context context) {

    }

    @Override
    public void goToShoppingCartPage(IMyActivity activity, boolean shouldFinish) {

    }

    @Override
    public void goToShoppingCartPageSingle(IMyActivity context) {

    }

    @Override
    public void startActivityInFrame(Context context, Intent intent) {

    }
}

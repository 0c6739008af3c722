/*
 * Carries out a JS request to open a web page. It reads the URL from the "web_url" entry of the
 * parameter map and sends it down one of three routes. URLs starting with "openapp" in any case go
 * to the app's jump dispatcher. URLs the price helper recognises go to that helper. All other URLs
 * open the web page screen, with the URL under the "to" action. Only this last route returns true;
 * a missing, empty or failing URL and the first two routes all return false.
 */
package com.jd.lib.jshop.template.react;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeJumpControllerListener;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.HashMap;

public final class ShopJumpControllerListener extends JDReactNativeJumpControllerListener {
    @Override
    public final boolean jumpToWebPage(HashMap mParameter) {
        try {
            if (mParameter == null || !mParameter.containsKey("web_url")) {
                return false;
            }

            // A value that is not a String throws a ClassCastException here, which the catch below
            // turns into false.
            String webUrl = (String) mParameter.get("web_url");
            Log.d("JshopJumpControllerListener", "web_url=" + webUrl);
            if (TextUtils.isEmpty(webUrl)) {
                return false;
            }
            if (webUrl.toLowerCase().startsWith("openapp")) {
                final Intent intent = new Intent();
                intent.setData(Uri.parse(webUrl));
                OpenAppJumpController.dispatchJumpRequest(BasePluginApplication.getInstance(), intent);
                return false;
            }
            if(PriceUtils.isJumpUrl(webUrl)){
                PriceUtils.jump(BasePluginApplication.getInstance(),webUrl);
                return false;
            }
            URLParamMap rnParamMap = new URLParamMap();
            if (!TextUtils.isEmpty(webUrl)) {
                rnParamMap.put("to", webUrl);
            }
            Intent intent = new Intent();
            SerializableContainer wrapper = new SerializableContainer();
            wrapper.setMap(rnParamMap);
            intent.putExtra("urlParamMap", wrapper);
            intent.putExtra("urlAction", "to");
            // The parent's helper gets the intent and the parameters before the intent's extras
            // are passed to the web screen.
            injectIntentActivityFlag(intent, mParameter);
            DeepLinkCommonHelper.startWebActivity(BaseApplication.getInstance().getApplicationContext(), intent.getExtras(), true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

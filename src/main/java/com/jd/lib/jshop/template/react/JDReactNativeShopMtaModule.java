package com.jd.lib.jshop.template.react;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;

/**
 * Exposes the shop page parameter to JS under the name returned by getName.
 */
public class JDReactNativeShopMtaModule extends ReactContextBaseJavaModule {

    private static final String SHOP_MTA_PAGE_PARAM = "page_param";

    public JDReactNativeShopMtaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "JDReactNativeShopMtaModule";
    }

    @ReactMethod
    public void getShopPageParam(Callback callback,Callback errorCallback) {
        // Nothing is sent when callback is null, not even to errorCallback. If reading or
        // delivering the page parameter throws, errorCallback gets the exception text. A failure inside
        // errorCallback is only printed.
        if (callback != null) {
            try {
                callback.invoke(ShopConfig.getInstance().getPageParam());
            } catch (Exception e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    try {
                        errorCallback.invoke(e.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }
}

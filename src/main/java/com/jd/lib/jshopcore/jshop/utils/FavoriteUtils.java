/*
 * Sends an addFavorite request to the personal_host for one product, carrying the product id as
 * wareId, the logged-in user name as pin, and isNewText set to true. The request is queued through
 * the activity's HTTP group, and FavoriteListener shows a toast on success.
 */
package com.jd.lib.jshopcore.jshop.utils;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class FavoriteUtils {

    public static void addFavorite(JshopProduct product, MyActivity activity) {
        final HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("addFavorite");
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.putJsonParam("wareId",""+String.valueOf(product.getId()));
        httpSetting.putJsonParam("isNewText",true);
        httpSetting.putJsonParam("pin", LoginUserBase.getLoginUserName());

        httpSetting.setListener(new FavoriteListener(activity));
        httpSetting.setNotifyUser(true);
        activity.addHttpGroupWithNPSSetting(httpSetting);
    }

}

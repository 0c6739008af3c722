package com.jd.lib.jshop.refactory.mvp.contract;

import android.app.Activity;
import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.mvp.IBasePresenter;
import com.weltetia.common.utils.JshopNewFavoUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.sdk.jshopsdk.common.favo.JshopFavoListener;

import java.util.Map;

/**
 * 店铺详情页：视图、模型与 presenter 之间的约定
 */
public interface ShopDetailContract {

    /**
     * The detail page: exactly one of the three is called for each detail request.
     */
    interface IShopDetailView {
        void getShopDetailSuccess(JDJSONObject result);

        void getShopDetailEmpty();

        void getShopDetailFail();
    }

    /**
     * Sends the detail request; notifyUser shows the host's error notice, useCookies sends the
     * signed-in user (the answer then says whether that user follows the shop).
     */
    interface IShopDetailModel {
        void getShopDetail(Map<String, Object> params, boolean notifyUser, boolean useCookies, Activity activity,
                           HttpGroup.OnAllListener listener);
    }

    interface IShopDetailPresenter extends IBasePresenter {
        void getShopDetail(Map<String, Object> params, Activity activity);

        void getFavoStatus(JshopNewFavoUtils jshopNewFavoUtils, View view, boolean removeStatus, String shopId,
                           JshopFavoListener favoListener);
    }
}

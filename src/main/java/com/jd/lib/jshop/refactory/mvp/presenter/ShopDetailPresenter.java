/*
 * Connects the shop-detail model to its view. getShopDetail asks mModel for the data and turns the
 * asynchronous HTTP callbacks into the view's fail, empty or success calls. getFavoStatus only
 * forwards a favourite-status query to the helper it is given. mModel and mRootView are held by
 * BasePresenter from the constructor, and the callbacks check mRootView for null before each use.
 */
package com.jd.lib.jshop.refactory.mvp.presenter;

import android.app.Activity;
import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.mvp.BasePresenter;
import com.jd.lib.jshop.refactory.mvp.contract.ShopDetailContract;
import com.weltetia.common.utils.JshopNewFavoUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.jshopsdk.common.favo.JshopFavoListener;

import java.util.Map;

public class ShopDetailPresenter extends BasePresenter<ShopDetailContract.IShopDetailModel,
        ShopDetailContract.IShopDetailView> implements ShopDetailContract.IShopDetailPresenter {
    private static final String TAG = "ShopDetailPresenter";
    /**
     * Debug logging in every callback is gated on this flag, so release builds log nothing.
     */
    static final boolean DBG = Log.D;
    public ShopDetailPresenter(ShopDetailContract.IShopDetailModel iShopDetailModel, ShopDetailContract.IShopDetailView iShopDetailView){
        super(iShopDetailModel,iShopDetailView);
    }

    @Override
    public void getShopDetail(Map<String,Object> params, Activity activity) {
        // With no model the request is never sent, and the view gets none of its fail, empty or
        // success calls.
        if(mModel!=null){
            mModel.getShopDetail(params,true,true,activity, new HttpGroup.OnAllListener() {
                @Override
                public void onStart() {
                    if(DBG)Log.e(TAG, "onStart()");
                }

                @Override
                public void onProgress(int current, int total) {
                    if(DBG)Log.e(TAG, "onProgress()");
                }

                @Override
                public void onError(HttpError error) {
                    if(DBG)Log.e(TAG, "onError()");
                    // Wraps the view call so an exception inside the view's failure handler does
                    // not escape into the network callback.
                    try {
                        if (mRootView != null) mRootView.getShopDetailFail();
                    }catch (Exception e){
                        if(DBG)Log.e(TAG, "onError == Exception");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEnd(HttpResponse httpResponse) {
                    if(DBG)Log.e(TAG, "onEnd()");
                    try {
                        if (mRootView != null) {
                            // A null response counts as a failure rather than as an empty result.
                            if (httpResponse == null) {
                                mRootView.getShopDetailFail();
                            } else {
                                JDJSONObject jsonObject = null;
                                // A body that cannot be parsed leaves jsonObject null, so the
                                // check below reports a failure instead of throwing.
                                try {
                                    jsonObject = httpResponse.getFastJsonObject();
                                } catch (Exception e) {
                                    if(DBG)Log.e(TAG, "getFastJsonObject == Exception");
                                }
                                // A missing or false "isSuccess" flag also ends in
                                // getShopDetailFail. Only a true flag goes on to look at "result".
                                if (jsonObject != null && jsonObject.optBoolean("isSuccess")) {
                                    JDJSONObject result = jsonObject.optJSONObject("result");
                                    // A successful response without a "result" object is reported
                                    // as empty, which the view can show differently from a network
                                    // failure.
                                    if (result == null) {
                                        mRootView.getShopDetailEmpty();
                                    } else {
                                        mRootView.getShopDetailSuccess(result);
                                    }
                                } else {
                                    mRootView.getShopDetailFail();
                                }
                            }
                        }
                    }catch (Exception e){
                        if(DBG)Log.e(TAG, "onEnd == Exception");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void getFavoStatus(JshopNewFavoUtils jshopNewFavoUtils, View view, boolean removeStatus, String shopId, JshopFavoListener favoListener) {
        // A null helper makes this a no-op, and favoListener is then never called.
        if(jshopNewFavoUtils!=null)jshopNewFavoUtils.getFavoStatus(view,removeStatus,shopId,favoListener);
    }
}

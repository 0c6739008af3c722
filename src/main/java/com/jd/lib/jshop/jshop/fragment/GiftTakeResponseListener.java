/*
 * Handles the response of a follow-and-gift request. On success with code "0" it stores
 * followResult in the singleton ShopConfig. A successful follow also triggers the popup check and
 * follow refresh and clears the activity gifts. The gift outcome then picks the toast, and every
 * other response shows a failure toast. Start, progress and error callbacks do nothing.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class GiftTakeResponseListener implements HttpGroup.OnAllListener {
    final JShopHeadFloorFragment fragment;

    GiftTakeResponseListener(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public final void onEnd(HttpResponse response) {
        JDJSONObject resultObject = response.getFastJsonObject();
        boolean isSuccess = resultObject.optBoolean("isSuccess");
        String code = resultObject.optString("code");
        // Both conditions are needed: isSuccess true with code "1" still falls through to the msg
        // toast below.
        if (isSuccess && "0".equals(code)) {
            JDJSONObject result = resultObject.optJSONObject("result");
            if (result != null) {
                boolean followResult = result.optBoolean("followResult");
                String followDesc = result.optString("followDesc");
                boolean giftResult = result.optBoolean("giftResult");
                String giftDesc = result.optString("giftDesc");
                String giftsToast = result.optString("giftsToast");

                // This is written even when followResult is false, so a failed follow leaves the
                // shop marked as not followed.
                ShopConfig.getInstance().shopHomeExtendInfo.followed = followResult;
                // 关注赠礼
                if (followResult) {
                    fragment.postGiftPopupCheck();
                    fragment.postRefreshFav();
                    // activityId is reset to 0 and shopGifts emptied; the null checks skip each
                    // part when it is absent.
                    if(ShopConfig.getInstance().shopHomeActivityInfo != null){
                        ShopConfig.getInstance().shopHomeActivityInfo.activityId = 0;
                        if(ShopConfig.getInstance().shopHomeActivityInfo.shopGifts != null )
                            ShopConfig.getInstance().shopHomeActivityInfo.shopGifts.clear();
                    }
                }
                // giftResult is independent of followResult: a successful follow with a failed
                // gift still shows giftDesc as a type 2 toast.
                if (giftResult)
                    fragment.showGiftsToast(giftsToast);
                else {
                    ToastUtils.showToastInCenter(fragment.context, (byte) 2, giftDesc,
                            Toast.LENGTH_SHORT);
                }
            } else {
                // A successful response without a result object is treated as a failure and shown
                // as a type 1 toast.
                String message = fragment.context.getString(R.string.jshop_red_gifts_take_failure);
                ToastUtils.showToastInCenter(fragment.context, (byte) 1, message,
                        Toast.LENGTH_SHORT);
            }
        } else {
            // An empty or missing msg falls back to the local failure string.
            String msg = resultObject.optString("msg");
            if (TextUtils.isEmpty(msg))
                msg = fragment.context.getString(R.string.jshop_red_gifts_take_failure);
            ToastUtils.showToastInCenter(fragment.context, (byte) 1, msg,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(HttpError error) {
    }
}

/*
 * Handles the drawShopGift reply. On success with a result object, it stores the follow result in
 * ShopConfig's extend info. If the gifts were already taken, it then reshows the popup. Otherwise
 * it reports the follow result to the dialog's callback, zeroes the activity id, clears the gift
 * list in ShopConfig's activity info and toasts the returned gift text. Every failure path toasts
 * a message instead.
 */
package com.jd.lib.jshop.jshop.helper;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;

final class GiftTakeListener implements HttpGroup.OnAllListener {
  final GiftDialog dialog;

  GiftTakeListener(GiftDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onEnd(HttpResponse httpResponse) {
    String successCode = "0";

    JDJSONObject jsonObject = httpResponse.getFastJsonObject();
    // Success needs both isSuccess true and code equal to the string 0.
    if (jsonObject.optBoolean("isSuccess") && successCode.equals(jsonObject.optString("code"))) {
      JDJSONObject resultObj = jsonObject.optJSONObject("result");
      if (resultObj != null) {
        boolean followResult = resultObj.optBoolean("followResult");
        resultObj.optString("followDesc");
        resultObj.optBoolean("giftResult");
        String giftDesc = resultObj.optString("giftDesc");

        // 设置关注结果
        ShopConfig.getInstance().shopHomeExtendInfo.followed = followResult;

        // 如果已领取，重新展示弹窗
        if (dialog.hasTaken) {
          dialog.show();
        } else {
          // 回调关注结果
          if (dialog.listener != null) {
            dialog.listener.onResult(followResult);
          }

          // 重置领取信息
          if (ShopConfig.getInstance().shopHomeActivityInfo != null) {
            // A zero id and empty list are exactly what showDialog's guard rejects, so a dialog
            // holding this same info object will not show it again.
            ShopConfig.getInstance().shopHomeActivityInfo.activityId = 0L;
            if (ShopConfig.getInstance().shopHomeActivityInfo.shopGifts != null) {
              ShopConfig.getInstance().shopHomeActivityInfo.shopGifts.clear();
            }
          }

          ToastUtils.showToastInCenter(dialog.context, (byte) 2, giftDesc, 0);
        }
      } else {
        String msg = dialog.context.getString(R.string.jshop_red_gifts_take_failure);

        ToastUtils.showToastInCenter(dialog.context, (byte) 1, msg, 0);
      }
    } else {
      // The server's msg is preferred; an empty one falls back to the generic failure string.
      String errorMsg = jsonObject.optString("msg");
      if (TextUtils.isEmpty(errorMsg)) {
        errorMsg = dialog.context.getString(R.string.jshop_red_gifts_take_failure);
      }

      ToastUtils.showToastInCenter(dialog.context, (byte) 1, errorMsg, 0);
    }
  }

  @Override
  public void onError(HttpError httpError) {

  }

  @Override
  public void onProgress(int i, int i1) {

  }

  @Override
  public void onStart() {

  }
}

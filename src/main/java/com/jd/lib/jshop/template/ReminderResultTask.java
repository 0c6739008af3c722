/*
 * Applies the server's reply to a reminder subscribe or cancel request for one product button. An
 * optCode of "10000" takes the success path and anything else shows a failure toast chosen by the
 * request's subscribe flag. On success it sets the listener's action code and the product's button
 * status to 11003 after subscribing or 11002 after cancelling, restyles the view when it is a
 * Button, updates the local reminder through JDReminderUtils and shows the server's message, or a
 * default string when that is empty. All state it reads or changes is reached through
 * floorHolder.request.
 */
package com.jd.lib.jshop.template;

import android.text.TextUtils;
import android.widget.Button;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ReminderResultTask implements Runnable {

    final HttpResponse response;
    final SubscribeCallback floorHolder;

    ReminderResultTask(SubscribeCallback floorHolder, HttpResponse response) {
        this.floorHolder = floorHolder;
        this.response = response;
    }

    @Override
    public final void run() {
        JDJSONObject result = response.getFastJsonObject();
        String optCode = result.optString("optCode");
        String optMsg = result.optString("optMsg");
        // The result array is only checked on the cancel path.
        JDJSONArray resultArr = result.optJSONArray("result");
        if ("10000".equals(optCode)) {
            // The subscribe flag of the original request picks which state the button switches to.
            if (floorHolder.request.subscribe) {
                floorHolder.request.listener.actionCode = 11003;
                floorHolder.request.product.mBtnStatus.setStatus(11003);
                if (floorHolder.request.view instanceof Button) {
                    ((Button) floorHolder.request.view).setText(
                            floorHolder.request.listener.adapter.context.getString(R.string.jshop_ms_btn_set_reminder));
                    floorHolder.request.view
                            .setBackgroundDrawable(floorHolder.request.listener.adapter.context
                                    .getResources().getDrawable(R.drawable.jshop_seckill_butn_remind_cencel_selector));
                    ((Button) floorHolder.request.view).setTextColor(floorHolder.request.listener.adapter.context
                            .getResources().getColor(R.color.jshop_ms_remind_txt));
                }
                String msg;
                if (TextUtils.isEmpty(optMsg)) {
                    msg = floorHolder.request.listener.adapter.context.getString(R.string.jshop_ms_reminder_success);
                } else {
                    msg = optMsg;
                }

                // The local reminder is keyed by shop id, page tag and start time.
                boolean setResult = JDReminderUtils.setReminder(JDReminderUtils.Type.SHOP,
                        floorHolder.request.product.getShopId(), floorHolder.request.listener.adapter.pageTag,
                        floorHolder.request.product.getStartTime()
                );
                // On subscribing, the success toast appears only if the local reminder was set;
                // the button has already been restyled either way.
                if (setResult) {
                    ToastUtils.showToastInCenter(floorHolder.request.listener.adapter.context, (byte) 2,
                            msg, 0);
                }
                Log.d("JshopMiaoShaFloorAdapter", "subscribe data!");
            } else {
                // An empty or missing result array leaves the local reminder in place and only
                // logs, yet the button below still switches back to its unsubscribed state and a
                // toast is shown.
                if (resultArr == null || resultArr.size() <= 0) {
                    Log.d("JshopMiaoShaFloorAdapter", BasePluginApplication.getInstance().getString(R.string.jshop_tip_cancel));
                } else {
                    JDReminderUtils.cancelReminder(JDReminderUtils.Type.SHOP, floorHolder.request.product.getShopId(),
                            floorHolder.request.product.getStartTime()
                    );
                }
                String msg;
                if (TextUtils.isEmpty(optMsg)) {
                    msg = floorHolder.request.listener.adapter.context.getString(R.string.jshop_ms_cancle_reminder);
                } else {
                    msg = optMsg;
                }
                // Unlike the subscribe path, the cancel path shows its toast without depending on
                // the local reminder call.
                ToastUtils.showToastInCenter(floorHolder.request.listener.adapter.context, (byte) 2,
                        msg, 0);
                floorHolder.request.listener.actionCode = 11002;
                floorHolder.request.product.mBtnStatus.setStatus(11002);
                if (floorHolder.request.view instanceof Button) {
                    ((Button) floorHolder.request.view).setText(
                            floorHolder.request.listener.adapter.context.getString(R.string.jshop_ms_btn_reminder));
                    floorHolder.request.view.setBackgroundDrawable(floorHolder.request.listener.adapter.context
                            .getResources().getDrawable(R.drawable.jshop_seckill_butn_remind_selector));
                    ((Button) floorHolder.request.view).setTextColor(floorHolder.request.listener.adapter.context
                            .getResources().getColor(R.color.white));
                }
                Log.d("JshopMiaoShaFloorAdapter", "cancel subscribe!");

            }
        } else {
            String message;
            // The failure message depends only on the subscribe flag; optMsg is not shown here.
            if (!floorHolder.request.subscribe) {
                message = BasePluginApplication.getInstance().getString(R.string.jshop_tip_cancel_fail);
            } else {
                message = BasePluginApplication.getInstance().getString(R.string.jshop_subscribe_fail);
            }
            ToastUtils
                    .showToastInCenter(floorHolder.request.listener.adapter.context, (byte) 1, message, 0);
            Log.d("JshopMiaoShaFloorAdapter", "operation failed !");
        }
    }
}

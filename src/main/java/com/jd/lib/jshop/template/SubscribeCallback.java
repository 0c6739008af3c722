/*
 * Receives the network outcome of a subscribe or cancel request built by SubscribeRequestTask. A
 * finished response is logged and, when the adapter's context is a JShopBaseMainActivity, handed
 * with this callback to a ReminderResultTask posted on that activity. A failure shows a short
 * centred toast whose text depends on whether the request was a subscribe or a cancel; progress
 * and start are ignored.
 */
package com.jd.lib.jshop.template;

import android.widget.Toast;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SubscribeCallback implements HttpGroup.OnAllListener {
    final SubscribeRequestTask request;

    SubscribeCallback(SubscribeRequestTask request) {
        this.request = request;
    }

    @Override
    public void onEnd(HttpResponse result) {
        // 处理预约结果
        if (result != null) {
            Log.d("JshopMiaoShaFloorAdapter", "result = " + result.toString());
        }

        if (request.listener.adapter.context instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) this.request.listener.adapter.context).post(new ReminderResultTask(this, result));
        }
    }

    @Override
    public void onError(HttpError result) {
        // The subscribe flag is false for requests from CancelSubscribeRunnable and true for those
        // from SubscribeRunnable.
        if (!request.subscribe) {
            String tip = BasePluginApplication.getInstance().getString(R.string.jshop_tip_cancel_fail);
            ToastUtils.showToastInCenter(request.listener.adapter.context, (byte) 1, tip, Toast.LENGTH_SHORT);
        } else {
            String tip = BasePluginApplication.getInstance().getString(R.string.jshop_subscribe_fail);
            ToastUtils.showToastInCenter(request.listener.adapter.context, (byte) 1, tip, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onStart() {

    }
}

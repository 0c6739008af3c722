/*
 * Shows a centred share-cancelled toast on the screen; the byte and int arguments are passed
 * straight to ToastUtils.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ShareCancelToastRunnable implements Runnable {
    final JShopBaseMainActivity activity;

    ShareCancelToastRunnable(JShopBaseMainActivity jShopBaseMainActivity) {
        this.activity = jShopBaseMainActivity;
    }

    @Override
    public final void run() {
        ToastUtils.showToastInCenter(activity, (byte) 1, "分享取消", 0);
    }
}

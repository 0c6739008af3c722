/*
 * Posted task that applies an add-to-cart result. On success it reveals the cart layout and sets
 * its count badge; on failure it shows a short toast in the center of the screen.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class TopicWareCartResultRunnable implements Runnable {
    final TopicWareCartCallback callback;
    final boolean success;
    final int count;
    final String message;

    TopicWareCartResultRunnable(TopicWareCartCallback callback, boolean success, int count, String message) {
        this.callback = callback;
        this.success = success;
        this.count = count;
        this.message = message;
    }


    @Override
    public final void run() {
        if (success) {
            // The cart layout is revealed on the first success and is never hidden here.
            if (callback.fragment.cartLayout.getVisibility() == View.GONE) {
                callback.fragment.cartLayout.setVisibility(View.VISIBLE);
            }
            // Counts above 99 are capped in the badge: 99 shows "99", while 100 shows "99+".
            // Negative counts are printed as they are.
            if (count <= 99) {
                callback.fragment.cartNumText.setText(String.valueOf(count));
            } else {
                callback.fragment.cartNumText.setText("99+");
            }
        } else {
            // A null or empty server message falls back to the default add-to-cart error string.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToastInCenter(callback.fragment.getActivity(), (byte) 1, message, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastInCenter(callback.fragment.getActivity(), (byte) 1, callback.fragment.getResources().getString(R.string.jshop_add_cart_error_default), Toast.LENGTH_SHORT);
            }
        }
    }

}

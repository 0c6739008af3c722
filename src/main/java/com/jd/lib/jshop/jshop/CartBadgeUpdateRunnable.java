/*
 * Applies an add-to-cart result to the activity's cart badge on the UI thread.
 * CartBadgeCallback.onResult posts it with the success flag, cart count and error message captured
 * at callback time. On success it makes the badge visible and writes the count; on failure it
 * shows a short centered toast with the returned message, or with the default error string when
 * that message is empty.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Updates cart badge text and visibility
 * Shows an error toast when adding fails
 */
final class CartBadgeUpdateRunnable implements Runnable {

    /**
     * The callback that posted this runnable; its activity field gives access to the badge views.
     */
    final CartBadgeCallback owner;
    final boolean success;
    final int count;
    final String message;

    CartBadgeUpdateRunnable(CartBadgeCallback owner, boolean success, int count, String message) {
        this.owner = owner;
        this.success = success;
        this.count = count;
        this.message = message;
    }

    @Override
    public final void run() {
        if (success) {
            if (owner.activity.cartBadgeView.getVisibility() == View.GONE
                    || owner.activity.cartBadgeView.getVisibility() == View.INVISIBLE) {
                owner.activity.cartBadgeView.setVisibility(View.VISIBLE);
            }
            // Counts above 99 are capped in the text: 42 shows "42", 150 shows "99+".
            if (count <= 99) {
                owner.activity.cartBadgeCount.setText(String.valueOf(count));
            } else {
                owner.activity.cartBadgeCount.setText("99+");
            }
        } else {
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the resource
            // string.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToastInCenter(owner.activity.getThisActivity(),
                        (byte) 1, message, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastInCenter(owner.activity.getThisActivity(),
                        (byte) 1,
                        owner.activity.getResources().getString(R.string.jshop_add_cart_error_default),
                        Toast.LENGTH_SHORT);
            }
        }
    }
}

/*
 * Runnable that carries the outcome of one add-to-cart call and applies it to the activity when
 * run. On success it makes the cart view visible if it was hidden and writes the count into the
 * badge text. On failure it shows a centered toast with the given message or a default string
 * resource.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Shows the cart count badge after an add-to-cart, or a toast when it failed.
 */
final class CartBadgeUpdater implements Runnable {

    final ProductListCallbacks callbacks;
    final boolean success;
    final int count;
    final String errorMessage;

    CartBadgeUpdater(ProductListCallbacks callbacks, boolean success, int count, String errorMessage) {
        this.callbacks = callbacks;
        this.success = success;
        this.count = count;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        if(success){
            if (callbacks.activity.cartView.getVisibility() == View.GONE
                    || callbacks.activity.cartView.getVisibility() == View.INVISIBLE) {
                callbacks.activity.cartView.setVisibility(View.VISIBLE);
            }
            // Counts are capped in the label: 99 shows "99" and 100 shows "99+". Zero and negative
            // values are written as they are.
            if (count <= 99) {
                callbacks.activity.cartCountView.setText("" + count);
            }else{
                callbacks.activity.cartCountView.setText("99+");
            }

        }else{
            if( !TextUtils.isEmpty(errorMessage) ){
                ToastUtils.showToastInCenter(callbacks.activity.getThisActivity(), (byte) 1, errorMessage, 0);
            }else{
                // A null or empty errorMessage falls back to the default add-cart error string.
                ToastUtils.showToastInCenter(callbacks.activity.getThisActivity(), (byte) 1, callbacks.activity.getResources().getString(R.string.jshop_add_cart_error_default), 0);
            }
        }
    }
}

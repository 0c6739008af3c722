package com.jd.lib.jshop.jshop.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The answer to the video pop's add to cart: on success the cart count shows on the cart button
 * (above 99 as "99+"); on failure a centered toast gives the server's message, or the default one.
 */
final class VideoCartResultCallback implements ViewResultCallback {
    final VideoProductPopDialog dialog;

    VideoCartResultCallback(VideoProductPopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean success, int count, String message) {
        if (success) {
            dialog.cartNumView.setVisibility(View.VISIBLE);
            dialog.cartNumView.setText(count <= 99 ? String.valueOf(count) : "99+");
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastInCenter(dialog.getContext(), (byte) 1, message, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToastInCenter(dialog.getContext(), (byte) 1,
                    dialog.getContext().getString(R.string.jshop_add_cart_error_default), Toast.LENGTH_SHORT);
        }
    }

    /** No picture flies to the cart here. */
    @Override
    public final void onViewClick(View view) {
    }
}

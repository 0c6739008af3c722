package com.jd.lib.jshop.jshop;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.jd.lib.jshop.R;

final class ContactButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JshopMainShopActivity activity;

    ContactButtonLayoutListener(JshopMainShopActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Layout layout;
        TextView textView = (TextView) this.activity.findViewById(R.id.jshop_shop_im_bt1);
        if (!this.activity.imLoaded) {
            this.activity.imLoaded = true;
            if (textView == null) {
                layout = null;
            } else {
                layout = textView.getLayout();
            }
            // getLayout is null before the text is laid out, and imLoaded is already set, so a
            // missing layout skips the check for good.
            if (layout != null && layout.getEllipsisCount(0) > 0) {
                String charSequence = textView.getText().toString();
                if (this.activity.getString(R.string.jshop_contact_supplier).equals(charSequence)) {
                    textView.setText(this.activity.getString(R.string.jshop_supplier));
                }
            }
        }
    }
}

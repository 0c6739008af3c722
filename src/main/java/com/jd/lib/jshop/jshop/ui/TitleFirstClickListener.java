/*
 * Forwards a tap to the JshopTitle's listener as onLeftClick; nothing happens while no listener is
 * set.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

final class TitleFirstClickListener implements View.OnClickListener {
    TitleFirstClickListener(JshopTitle title) {
        this.title = title;
    }

    final JshopTitle title;

    @Override
    public final void onClick(View v) {
        if (title.listener != null) {
            title.listener.onLeftClick();
        }
    }
}

/*
 * Forwards a tap to the JshopTitle's listener as onRightClick; nothing happens while no listener
 * is set.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

final class TitleSecondClickListener implements View.OnClickListener {
    TitleSecondClickListener(JshopTitle title) {
        this.title = title;
    }

    final JshopTitle title;

    @Override
    public final void onClick(View v) {
        if (title.listener != null) {
            title.listener.onRightClick();
        }
    }
}

/*
 * Forwards a tap to the JshopTitle's listener as onRightClick, the same call the second title
 * listener makes; nothing happens without a listener.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

final class TitleThirdClickListener implements View.OnClickListener {
    TitleThirdClickListener(JshopTitle title) {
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

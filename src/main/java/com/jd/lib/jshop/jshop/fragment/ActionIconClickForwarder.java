/*
 * Forwards a click from another view to the stored icon ImageView by calling its performClick, so
 * both views trigger the icon's own listener.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.widget.ImageView;

final class ActionIconClickForwarder implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final ImageView iconImageView;

    ActionIconClickForwarder(DynamicItemAdapter adapter, ImageView icon) {
        this.adp = adapter;
        this.iconImageView = icon;
    }

    @Override
    public final void onClick(View view) {
        this.iconImageView.performClick();
    }
}

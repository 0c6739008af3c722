/*
 * Forwards a click from another view to the stored icon ImageView through performClick, reusing
 * the icon's listener.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.widget.ImageView;

final class ImageViewClickForwarder implements android.view.View.OnClickListener {

    final DynamicItemAdapter adp;
    final ImageView icon;

    ImageViewClickForwarder(DynamicItemAdapter adapter, ImageView iconImageView) {
        this.adp = adapter;
        this.icon = iconImageView;
    }

    @Override
    public final void onClick(View view) {
        this.icon.performClick();
    }
}

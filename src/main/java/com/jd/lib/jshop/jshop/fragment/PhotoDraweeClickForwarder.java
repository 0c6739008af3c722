/*
 * Forwards a click from another view to the stored SimpleDraweeView by calling its performClick,
 * so the photo's own listener handles it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

final class PhotoDraweeClickForwarder implements android.view.View.OnClickListener {

    final DynamicItemAdapter adp;
    final SimpleDraweeView imageDraweeView;

    PhotoDraweeClickForwarder(DynamicItemAdapter adapter, SimpleDraweeView draweeView) {
        this.adp = adapter;
        this.imageDraweeView = draweeView;
    }

    @Override
    public final void onClick(View view) {
        this.imageDraweeView.performClick();
    }
}

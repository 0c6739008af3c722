/*
 * Forwards a click from another view to the stored SimpleDraweeView by calling its performClick,
 * so that view's own click listener handles it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

final class ImageDraweeClickForwarder implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final SimpleDraweeView imageDraweeView;

    ImageDraweeClickForwarder(DynamicItemAdapter adapter, SimpleDraweeView draweeView) {
        this.adp = adapter;
        this.imageDraweeView = draweeView;
    }

    @Override
    public final void onClick(View view) {
        this.imageDraweeView.performClick();
    }
}

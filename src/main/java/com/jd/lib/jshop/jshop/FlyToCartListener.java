/*
 * Animation-end callback that hides the activity's fly image when the add-to-cart animation
 * finishes, so the snapshot does not stay over the layout.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshopcore.jshop.utils.AddToCartAnimUtils;

final class FlyToCartListener implements AddToCartAnimUtils.AnimationEndListener {

    final FlyToCartRunnable parent;

    FlyToCartListener(FlyToCartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onFinished() {
        parent.callbacks.activity.flyImage.setVisibility(View.GONE);
    }
}

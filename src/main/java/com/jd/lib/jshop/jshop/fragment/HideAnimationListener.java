/*
 * Finishes the hide animation of a JShopRecProductFragment by setting its view to GONE and then
 * dismissing the fragment.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final JShopRecProductFragment fragment;

    HideAnimationListener(JShopRecProductFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAnimationEnd(Animation animation) {
        // If the fragment has no view by the time the animation ends, the dismiss call is skipped
        // along with the visibility change.
        if (this.fragment.getView() != null) {
            this.fragment.getView().setVisibility(View.GONE);
            this.fragment.dismiss();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}

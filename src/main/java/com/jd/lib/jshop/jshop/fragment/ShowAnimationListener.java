/*
 * Drives the show animation of a JShopRecProductFragment. At the start it makes the fragment's
 * view visible. At the end it posts a RestartAnimationRunnable through the hosting
 * JShopBaseMainActivity, with 5000 as the second argument.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;

final class ShowAnimationListener implements Animation.AnimationListener {
    final JShopRecProductFragment fragment;

    ShowAnimationListener(JShopRecProductFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAnimationEnd(Animation animation) {
        // The cast assumes the host activity is a JShopBaseMainActivity. A fragment with no
        // activity returns null here, and then nothing is posted.
        JShopBaseMainActivity activity = (JShopBaseMainActivity) this.fragment.getActivity();
        if (activity != null) {
            activity.post(new RestartAnimationRunnable(this), 5000);
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        if (this.fragment.getView() != null) {
            this.fragment.getView().setVisibility(View.VISIBLE);
        }
    }
}

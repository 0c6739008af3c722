/*
 * Animation listener that hides both the given container and the activity's submenu list when the
 * animation it is attached to ends.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.jd.lib.jshop.R;

final class SubmenuAnimationListener implements Animation.AnimationListener {
    final JshopMainShopActivity activity;
    final ViewGroup viewGroup;

    SubmenuAnimationListener(JshopMainShopActivity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.viewGroup = viewGroup;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Hidden only at the end, so the views stay visible while the animation runs.
        this.viewGroup.setVisibility(View.GONE);
        // The list is looked up on the activity each time, so it must exist in the activity's
        // layout or this throws NullPointerException.
        this.activity.findViewById(R.id.jshop_submenu_list).setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }
}

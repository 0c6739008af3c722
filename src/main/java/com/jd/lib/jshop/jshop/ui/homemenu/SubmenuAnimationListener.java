/*
 * Listens to the submenu's out-animation, which hideSubMenu starts. When the animation ends it
 * hides both the submenu host and the layout's root view.
 */
package com.jd.lib.jshop.jshop.ui.homemenu;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class SubmenuAnimationListener implements Animation.AnimationListener {
    final JShopHomeMenuLayout owner;
    final ViewGroup group;

    SubmenuAnimationListener(final JShopHomeMenuLayout owner,
                             final ViewGroup group){
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both views go GONE, so they take no space until showSubMenu makes them visible again.
        group.setVisibility(View.GONE);
        owner.rootView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}

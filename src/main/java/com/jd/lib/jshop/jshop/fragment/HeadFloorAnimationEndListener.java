package com.jd.lib.jshop.jshop.fragment;

import android.view.animation.Animation;

final class HeadFloorAnimationEndListener implements Animation.AnimationListener {
    final JShopHeadFloorFragment fragment;

    HeadFloorAnimationEndListener(final JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end is forwarded to the fragment (the count slides in after the follow row);
        // start and repeat events are ignored.
        fragment.slideInFavCount();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

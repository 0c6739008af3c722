/*
 * Animation listener bound to a head-floor fragment that ignores every event. Its start, end and
 * repeat callbacks are all empty, so attaching it has no effect.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.animation.Animation;

final class HeadFloorAnimationListener implements Animation.AnimationListener {
    final JShopHeadFloorFragment fragment;

    HeadFloorAnimationListener(final JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}
}

/*
 * Dismisses a VideoProductPopDialog when an animation ends, so the dialog's slide-out plays fully
 * before the window goes away; start and repeat events are ignored.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.animation.Animation;

final class DismissAnimationListener implements Animation.AnimationListener{
    final VideoProductPopDialog dialog;
    DismissAnimationListener(VideoProductPopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null dialog turns the end event into a no-op.
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}

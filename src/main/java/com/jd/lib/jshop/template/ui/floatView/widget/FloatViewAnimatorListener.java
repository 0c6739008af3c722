/*
 * An animator listener bound to one FloatViewHoledr that hides the holder's animated view when an
 * animation ends, and ignores start, cancel and repeat events.
 */
package com.jd.lib.jshop.template.ui.floatView.widget;

import android.animation.Animator;
import android.view.View;

final class FloatViewAnimatorListener implements Animator.AnimatorListener {

    final FloatViewHoledr holder;

    FloatViewAnimatorListener(FloatViewHoledr holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so the surrounding layout does not
        // shift when it hides.
        holder.animatedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

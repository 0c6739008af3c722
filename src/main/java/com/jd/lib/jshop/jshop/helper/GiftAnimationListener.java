/*
 * Runs when the gift container's collapse animation starts and ends. It sets the dialog's
 * animating flag for the length of the run, which blocks a second collapse from starting. On end
 * it hides the container with GONE.
 */
package com.jd.lib.jshop.jshop.helper;

import android.view.View;
import android.view.animation.Animation;

final class GiftAnimationListener implements Animation.AnimationListener {
  final GiftDialog dialog;
  final View view;

  GiftAnimationListener(GiftDialog dialog, View view) {
    this.dialog = dialog;
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    dialog.animating = true;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    dialog.animating = false;
    // 完成并彻底消失
    view.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}

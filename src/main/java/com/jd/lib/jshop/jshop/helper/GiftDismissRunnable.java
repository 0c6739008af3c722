/*
 * Dismisses the gift popup's Dialog when run; it is posted to run just after the collapse.
 */
package com.jd.lib.jshop.jshop.helper;

final class GiftDismissRunnable implements Runnable {
  final GiftDialog dialog;

  GiftDismissRunnable(GiftDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.dialog.dismiss();
  }
}

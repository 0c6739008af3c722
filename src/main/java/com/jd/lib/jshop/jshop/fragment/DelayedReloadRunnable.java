package com.jd.lib.jshop.jshop.fragment;

final class DelayedReloadRunnable implements Runnable
{
  final BigPromotionRequestListener owner;

  DelayedReloadRunnable(BigPromotionRequestListener paramProductLoaderHolder)
  {
    this.owner = paramProductLoaderHolder;
  }

  /**
   * Shows the page's error view, whose button loads the page again; it holds no state of its own.
   */
  public final void run()
  {
    this.owner.bigPromotionFragment.showNetErrorView();
  }
}

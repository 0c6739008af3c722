package com.jd.lib.jshop.jshop.fragment;

/**
 * Wraps PromotionKitLoader.showNoContent so that call can be posted and run later.
 */
final class RefreshRunnable implements Runnable
{
  final PromotionKitLoader fragment;

  RefreshRunnable(PromotionKitLoader paramPromotionKitLoader)
  {
    this.fragment = paramPromotionKitLoader;
  }

  public final void run()
  {
    PromotionKitLoader.showNoContent(this.fragment);
  }
}

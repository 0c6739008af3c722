package com.jd.lib.jshop.jshop.fragment;

/**
 * Wraps PromotionKitLoader.showNoContent so that call can be posted and run later.
 */
final class RefreshRunnable implements Runnable
{
  final PromotionKitLoader loader;

  RefreshRunnable(PromotionKitLoader loader)
  {
    this.loader = loader;
  }

  public final void run()
  {
    PromotionKitLoader.showNoContent(this.loader);
  }
}

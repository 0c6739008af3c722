package com.jd.lib.jshop.jshop.fragment;

final class DelayedReloadRunnable implements Runnable
{
  final ProductLoaderHolder owner;

  DelayedReloadRunnable(ProductLoaderHolder paramProductLoaderHolder)
  {
    this.owner = paramProductLoaderHolder;
  }

  /**
   * Reloads the owner's loader each time this runs; it holds no state of its own.
   */
  public final void run()
  {
    this.owner.loader.reload();
  }
}

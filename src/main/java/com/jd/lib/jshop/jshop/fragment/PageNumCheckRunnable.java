/*
 * Shows the loader's no-content state when its page number is zero or below. Any positive page
 * number leaves the screen untouched.
 */
package com.jd.lib.jshop.jshop.fragment;

final class PageNumCheckRunnable implements Runnable
{
  final PromotionKitLoader loader;

  PageNumCheckRunnable(PromotionKitLoader loader)
  {
    this.loader = loader;
  }

  public final void run()
  {
    if (this.loader.getPageNum().intValue() <= 0)
    {
      PromotionKitLoader.showNoContent(this.loader);
      return;
    }
  }
}

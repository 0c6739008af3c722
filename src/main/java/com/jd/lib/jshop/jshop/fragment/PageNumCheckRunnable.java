package com.jd.lib.jshop.jshop.fragment;

final class PageNumCheckRunnable implements Runnable
{
  final PromotionKitLoader fragment;

  PageNumCheckRunnable(PromotionKitLoader paramPromotionKitLoader)
  {
    this.fragment = paramPromotionKitLoader;
  }

  public final void run()
  {
    // Acts only when the page number is zero or negative; otherwise it does nothing.
    if (this.fragment.getPageNum().intValue() <= 0)
    {
      PromotionKitLoader.showNoContent(this.fragment);
      return;
    }
  }
}

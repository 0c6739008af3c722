package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.R;

final class CategoryTextRunnable implements Runnable
{
  final PromotionKitLoader fragment;

  CategoryTextRunnable(PromotionKitLoader paramPromotionKitLoader)
  {
    this.fragment = paramPromotionKitLoader;
  }

  /**
   * isLast picks the "last category" or "next category" hint text, and is passed on with
   * dataLoaded.
   */
  public final void run()
  {
    this.fragment.fragment.listView.updateFooter(this.fragment.fragment.isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category, this.fragment.fragment.isLast, this.fragment.fragment.dataLoaded);
  }
}

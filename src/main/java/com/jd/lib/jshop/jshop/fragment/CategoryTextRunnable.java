package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.R;

final class CategoryTextRunnable implements Runnable
{
  final PromotionKitLoader loader;

  CategoryTextRunnable(PromotionKitLoader loader)
  {
    this.loader = loader;
  }

  /**
   * isLast picks the "last category" or "next category" hint text, and is passed on with
   * dataLoaded.
   */
  public final void run()
  {
    this.loader.fragment.listView.updateFooter(this.loader.fragment.isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category, this.loader.fragment.isLast, this.loader.fragment.dataLoaded);
  }
}

package com.jd.lib.jshop.jshop.fragment;

final class NotifyAdapterRunnable implements Runnable
{
  final JShopTopicWareFragment fragment;

  NotifyAdapterRunnable(JShopTopicWareFragment paramJShopTopicWareFragment)
  {
    this.fragment = paramJShopTopicWareFragment;
  }

  public final void run()
  {
    // With no fxHelper this run does nothing.
    if (this.fragment.fxHelper != null)
      this.fragment.fxHelper.notifyDataSetChanged();
  }
}

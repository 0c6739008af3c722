/*
 * Refreshes the topic ware grid when posted, by telling the fragment's grid adapter that its data
 * changed so the visible cells are bound again.
 */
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
    // With no gridAdapter this run does nothing.
    if (this.fragment.gridAdapter != null)
      this.fragment.gridAdapter.notifyDataSetChanged();
  }
}

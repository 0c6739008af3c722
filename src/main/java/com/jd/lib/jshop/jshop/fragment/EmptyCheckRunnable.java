/*
 * Posted by TopicWareLoader.showError. It calls the fragment's postSetLoading(true) only when the
 * loader holds no products, meaning a null or empty list.
 */
package com.jd.lib.jshop.jshop.fragment;

final class EmptyCheckRunnable implements Runnable
{
  final TopicWareLoader loader;

  EmptyCheckRunnable(TopicWareLoader paramJDTopicWareLoader)
  {
    this.loader = paramJDTopicWareLoader;
  }

  public final void run()
  {
    if ((this.loader.getAllProductList() == null) || (this.loader.getAllProductList().size() <= 0))
      this.loader.fragment.postSetLoading(true);
  }
}

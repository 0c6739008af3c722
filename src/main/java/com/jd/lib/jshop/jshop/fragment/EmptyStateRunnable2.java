/*
 * Posted by TopicWareLoader.showEmpty. With empty set it shows the fragment's tip, but only when
 * no products are loaded; with empty clear it hides the tip.
 */
package com.jd.lib.jshop.jshop.fragment;

final class EmptyStateRunnable2 implements Runnable
{
  final boolean empty;
  final TopicWareLoader loader;

  EmptyStateRunnable2(TopicWareLoader paramJDTopicWareLoader, boolean paramBoolean)
  {
    this.loader = paramJDTopicWareLoader;
    this.empty = paramBoolean;
  }

  public final void run()
  {
    if (this.empty)
    {
      // When products are already loaded, an empty result leaves the tip as it is rather than
      // hiding it.
      if ((this.loader.getAllProductList() == null) || (this.loader.getAllProductList().size() <= 0))
        this.loader.fragment.postSetTipVisible(true);
    }
    else
      this.loader.fragment.postSetTipVisible(false);
  }
}

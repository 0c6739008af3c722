/*
 * Posted by ShowAnimationListener when the show animation ends. Running it calls the fragment's
 * notifyViewReady.
 */
package com.jd.lib.jshop.jshop.fragment;

final class RestartAnimationRunnable implements Runnable
{
  final ShowAnimationListener listener;

  RestartAnimationRunnable(ShowAnimationListener paramShowAnimationListener)
  {
    this.listener = paramShowAnimationListener;
  }

  public final void run()
  {
    this.listener.fragment.notifyViewReady();
  }
}

/*
 * Lazy process-wide singleton that holds a weak reference to the current shop video view, so the
 * holder does not keep that view alive. release releases the view if it still exists and drops the
 * reference. destroy also drops the singleton, so the next getInstance creates a fresh holder.
 */
package com.jd.lib.jshop.jshop.helper;

import com.jd.lib.jshop.jshop.ui.JShopPDVideoView;

import java.lang.ref.WeakReference;

public final class VideoViewHolder {

  private static VideoViewHolder instance;
  private WeakReference<JShopPDVideoView> view;

  public static VideoViewHolder getInstance() {
    if (instance == null) {
      instance = new VideoViewHolder();
    }
    return instance;
  }

  public final void setView(JShopPDVideoView view) {
    this.view = new WeakReference<>(view);
  }

  public final JShopPDVideoView getView() {
    return view == null ? null : view.get();
  }

  public final void release() {
    // When the view has already been collected, the stale reference is kept and nothing is
    // released.
    if (view != null && view.get() != null) {
      JShopPDVideoView videoView = view.get();
      videoView.release();
      view = null;
    }
  }

  public final void destroy() {
    release();
    instance = null;
  }

}

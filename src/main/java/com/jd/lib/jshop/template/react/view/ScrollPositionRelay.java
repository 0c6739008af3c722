/*
 * On each scroll change in the view's tree, asks the view for a fresh position event and sends it
 * through the view's event dispatcher.
 */
package com.jd.lib.jshop.template.react.view;

import android.view.ViewTreeObserver;

/**
 * 滚动监听
 */
final class ScrollPositionRelay implements ViewTreeObserver.OnScrollChangedListener {

    final JDReactNativeInterfaceView view;

    ScrollPositionRelay(JDReactNativeInterfaceView view) {
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        view.mEventDispatcher.dispatchEvent(view.getPositionEvent());
    }
}

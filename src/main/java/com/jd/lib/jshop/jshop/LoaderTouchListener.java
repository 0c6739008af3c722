/*
 * Touch listener for the search-word controller: it forwards each event to the controller's
 * optional extra listener, records a press on down, and fires the tap callback on lift unless the
 * controller has marked movement.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

final class LoaderTouchListener implements View.OnTouchListener {
    final SearchWordController owner;
    final SearchWordController.SearchWordCallback callback;

    LoaderTouchListener(SearchWordController controller,
                        SearchWordController.SearchWordCallback callback) {
        owner = controller;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(owner.touchListener != null) {
            owner.touchListener.onTouch(v, event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchDown = true;
                break;

            case MotionEvent.ACTION_UP:
                // This listener only reads moved and never sets it, so whether a lift counts as a
                // tap depends on the controller's own state.
                if (!owner.moved) {
                    callback.onTap();
                }
                break;
            default:
                break;
        }
        return false;
    }
}

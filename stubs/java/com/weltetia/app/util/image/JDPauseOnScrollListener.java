// Stand-in for the host's com.weltetia.app.util.image.JDPauseOnScrollListener: pauses Fresco's
// image loading while a list is dragged or flung (as asked) and hands every event on.
package com.weltetia.app.util.image;

import android.widget.AbsListView;

import com.facebook.drawee.backends.pipeline.Fresco;

public class JDPauseOnScrollListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnScroll, pauseOnFling;
    private final AbsListView.OnScrollListener listener;

    public JDPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener listener) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        boolean pause = state == SCROLL_STATE_TOUCH_SCROLL ? pauseOnScroll : state == SCROLL_STATE_FLING && pauseOnFling;
        if (Fresco.hasBeenInitialized()) {
            if (pause) {
                Fresco.getImagePipeline().pause();
            } else {
                Fresco.getImagePipeline().resume();
            }
        }
        if (listener != null) {
            listener.onScrollStateChanged(view, state);
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (listener != null) {
            listener.onScroll(view, first, visible, total);
        }
    }
}

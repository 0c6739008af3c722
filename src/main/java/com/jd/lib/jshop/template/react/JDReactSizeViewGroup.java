/*
 * A React view group that reports its own size to JS. After each layout it compares the new width
 * and height with the last pair it saw. Only when either value changed does it send a "topChange"
 * event with both values to the JS event emitter, under this view's id.
 */
package com.jd.lib.jshop.template.react;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.weltetia.corelib.utils.Log;

public class JDReactSizeViewGroup extends ReactViewGroup {


    public JDReactSizeViewGroup(Context context) {
        super(context);
    }

    /**
     * Last reported size. Both start at 0, so a first layout of 0 by 0 sends no event.
     */
    private int lastHeight = 0;
    private int lastWidth = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        Log.d("JDReactSizeViewGroup", String.format("%d layout on [%d, %d, %d, %d]", this.hashCode(), l, t, r, b));

        int height = b - t;
        int width = r - l;

        if (lastHeight != height || lastWidth != width){
            if (getContext() instanceof ReactContext) {
                try {
                    ReactContext reactContext = (ReactContext) this.getContext();
                    WritableMap event = Arguments.createMap();
                    event.putInt("width", width);
                    event.putInt("height", height);
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(this.getId(), "topChange",  event);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The stored size is updated even when the context is not a ReactContext or sending
            // fails, so the same size is not tried again.
            lastHeight = height;
            lastWidth = width;
        }
    }
}

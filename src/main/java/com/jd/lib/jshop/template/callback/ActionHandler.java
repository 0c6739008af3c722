/*
 * Native actions a template view can request, each given the view and its parameter map.
 */
package com.jd.lib.jshop.template.callback;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;

public interface ActionHandler {
    void playVideo(View view, ReadableMap param);
    void handleConfigAction(View view, ReadableMap param);
    void jumpToSkuPage(View view, ReadableMap param);
}

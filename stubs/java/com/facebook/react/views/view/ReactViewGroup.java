// Stand-in for React Native's com.facebook.react.views.view.ReactViewGroup, the native view behind
// a JavaScript <View>; with no layout engine here, it lays its children out as a FrameLayout.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {

    public ReactViewGroup(Context context) {
        super(context);
    }
}

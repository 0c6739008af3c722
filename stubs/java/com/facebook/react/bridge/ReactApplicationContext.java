// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext: the context of a
// React instance, on the application context; it holds the instance's native modules.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}

// Stand-in for React Native's com.facebook.react.bridge.WritableArray: a ReadableArray that native
// code fills before handing it to JavaScript.
package com.facebook.react.bridge;

public class WritableArray extends ReadableArray {

    public void pushMap(ReadableMap map) {
        values.add(map);
    }
}

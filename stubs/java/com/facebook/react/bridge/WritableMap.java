// Stand-in for React Native's com.facebook.react.bridge.WritableMap: a ReadableMap that native
// code fills before handing it to JavaScript.
package com.facebook.react.bridge;

public class WritableMap extends ReadableMap {

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putMap(String key, ReadableMap value) {
        values.put(key, value);
    }
}

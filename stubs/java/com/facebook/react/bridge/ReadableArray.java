// Stand-in for React Native's bridge array com.facebook.react.bridge.ReadableArray: an array that
// native code reads, kept in an ArrayList; WritableArray adds the pushers.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class ReadableArray {
    final ArrayList<Object> values = new ArrayList<>();

    public int size() {
        return values.size();
    }

    public boolean isNull(int index) {
        return values.get(index) == null;
    }

    public boolean getBoolean(int index) {
        return (Boolean) values.get(index);
    }

    public double getDouble(int index) {
        return ((Number) values.get(index)).doubleValue();
    }

    public int getInt(int index) {
        return ((Number) values.get(index)).intValue();
    }

    public String getString(int index) {
        return (String) values.get(index);
    }

    public ReadableArray getArray(int index) {
        return (ReadableArray) values.get(index);
    }

    public ReadableMap getMap(int index) {
        return (ReadableMap) values.get(index);
    }

    /** A plain copy: nested maps become HashMaps and nested arrays ArrayLists. */
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(plain(value));
        }
        return list;
    }

    static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

// Stand-in for React Native's com.facebook.react.bridge.Arguments: makes the bridge's maps and
// arrays, and turns a Bundle into a map.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableMap();
    }

    public static WritableArray createArray() {
        return new WritableArray();
    }

    /** Bundles become maps, lists and arrays become arrays; strings, numbers and booleans stay. */
    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            map.values.put(key, convert(bundle.get(key)));
        }
        return map;
    }

    private static Object convert(Object value) {
        if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        }
        if (value instanceof List || (value != null && value.getClass().isArray())) {
            WritableArray array = createArray();
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    array.values.add(convert(item));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    array.values.add(convert(Array.get(value, i)));
                }
            }
            return array;
        }
        if (value instanceof Character) {
            return String.valueOf(value);
        }
        return value;
    }
}

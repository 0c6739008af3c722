// Stand-in for the host's com.jd.framework.json.JDJSONObject: a fastjson JSONObject with the
// org.json-style opt* readers the module calls; nested objects and arrays come back wrapped.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class JDJSONObject extends JSONObject {
    public JDJSONObject() {
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    @SuppressWarnings("unchecked")
    static Object wrap(Object o) {
        if (o instanceof Map && !(o instanceof JDJSONObject)) {
            return new JDJSONObject((Map<String, Object>) o);
        }
        if (o instanceof List && !(o instanceof JDJSONArray)) {
            return new JDJSONArray((List<Object>) o);
        }
        return o;
    }

    /** The value read, or the fallback where it is absent or not of that kind. */
    private static <T> T opt(Supplier<T> read, T fallback) {
        try {
            T v = read.get();
            return v == null ? fallback : v;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static JDJSONObject parseObject(String text) {
        return (JDJSONObject) wrap(JSON.parseObject(text));
    }

    @Override
    public JDJSONObject getJSONObject(String key) {
        return (JDJSONObject) wrap(super.getJSONObject(key));
    }

    @Override
    public JDJSONArray getJSONArray(String key) {
        return (JDJSONArray) wrap(super.getJSONArray(key));
    }

    public JDJSONObject optJSONObject(String key) {
        Object o = get(key);
        return o instanceof Map ? (JDJSONObject) wrap(o) : null;
    }

    public JDJSONArray optJSONArray(String key) {
        Object o = get(key);
        return o instanceof List ? (JDJSONArray) wrap(o) : null;
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String fallback) {
        Object o = get(key);
        return o == null ? fallback : o.toString();
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int fallback) {
        return opt(() -> getInteger(key), fallback);
    }

    public long optLong(String key) {
        return optLong(key, 0L);
    }

    public long optLong(String key, long fallback) {
        return opt(() -> getLong(key), fallback);
    }

    public double optDouble(String key) {
        return optDouble(key, Double.NaN);
    }

    public double optDouble(String key, double fallback) {
        return opt(() -> getDouble(key), fallback);
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return opt(() -> getBoolean(key), fallback);
    }
}

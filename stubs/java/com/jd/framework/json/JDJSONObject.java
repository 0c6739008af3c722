// Stand-in for the host's com.jd.framework.json.JDJSONObject: a fastjson JSONObject with the
// org.json-style opt* readers the module calls; nested objects and arrays come back wrapped.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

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
        try {
            Integer v = getInteger(key);
            return v == null ? fallback : v;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public long optLong(String key) {
        return optLong(key, 0L);
    }

    public long optLong(String key, long fallback) {
        try {
            Long v = getLong(key);
            return v == null ? fallback : v;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public double optDouble(String key) {
        return optDouble(key, Double.NaN);
    }

    public double optDouble(String key, double fallback) {
        try {
            Double v = getDouble(key);
            return v == null ? fallback : v;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean fallback) {
        try {
            Boolean v = getBoolean(key);
            return v == null ? fallback : v;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}

package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** TEMPORARY (issue 4, phase 1): minimal stand-in until issue 3's com.jd.framework.json replaces it. */
public class JDJSONObject {
    final JSONObject json;

    JDJSONObject(JSONObject json) {
        this.json = json;
    }

    public String optString(String key) {
        Object value = json.get(key);
        return value == null ? "" : value.toString();
    }

    public int optInt(String key) {
        Integer value = json.getInteger(key);
        return value == null ? 0 : value;
    }

    public boolean optBoolean(String key) {
        Boolean value = json.getBoolean(key);
        return value != null && value;
    }

    public JDJSONObject optJSONObject(String key) {
        JSONObject value = json.getJSONObject(key);
        return value == null ? null : new JDJSONObject(value);
    }

    public JDJSONArray optJSONArray(String key) {
        JSONArray value = json.getJSONArray(key);
        return value == null ? null : new JDJSONArray(value);
    }

    @Override
    public String toString() {
        return json.toJSONString();
    }
}

package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** TEMPORARY (issue 4, phase 1): minimal stand-in until issue 3's com.jd.framework.json replaces it. */
public class JDJSONArray {
    final JSONArray array;

    JDJSONArray(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.size();
    }

    public JDJSONObject optJSONObject(int index) {
        JSONObject value = array.getJSONObject(index);
        return value == null ? null : new JDJSONObject(value);
    }

    public String optString(int index) {
        Object value = array.get(index);
        return value == null ? "" : value.toString();
    }
}

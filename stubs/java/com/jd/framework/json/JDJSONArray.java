// Stand-in for the host's com.jd.framework.json.JDJSONArray: a fastjson JSONArray with the
// org.json-style readers the module calls; elements that are objects come back wrapped.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class JDJSONArray extends JSONArray {
    public JDJSONArray() {
    }

    public JDJSONArray(List<Object> list) {
        super(list);
    }

    public static JDJSONArray parseArray(String text) {
        return (JDJSONArray) JDJSONObject.wrap(JSON.parseArray(text));
    }

    public int length() {
        return size();
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        return (JDJSONObject) JDJSONObject.wrap(super.getJSONObject(index));
    }

    @Override
    public JDJSONArray getJSONArray(int index) {
        return (JDJSONArray) JDJSONObject.wrap(super.getJSONArray(index));
    }

    @Override
    public Object get(int index) {
        return JDJSONObject.wrap(super.get(index));
    }

    public JDJSONObject optJSONObject(int index) {
        Object o = index >= 0 && index < size() ? get(index) : null;
        return o instanceof java.util.Map ? (JDJSONObject) JDJSONObject.wrap(o) : null;
    }

    public String optString(int index) {
        Object o = index >= 0 && index < size() ? get(index) : null;
        return o == null ? "" : o.toString();
    }
}

// Stand-in for the host's com.jd.framework.json.JDJSONArray: a fastjson JSONArray with the
// org.json-style readers the module calls; elements that are objects come back wrapped (read or iterated).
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

    /** Iterating gives the elements as get does: objects and arrays wrapped. */
    @Override
    public java.util.Iterator<Object> iterator() {
        final java.util.Iterator<Object> elements = super.iterator();
        return new java.util.Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return elements.hasNext();
            }

            @Override
            public Object next() {
                return JDJSONObject.wrap(elements.next());
            }

            @Override
            public void remove() {
                elements.remove();
            }
        };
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

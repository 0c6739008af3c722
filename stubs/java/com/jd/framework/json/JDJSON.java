// Stand-in for the host's com.jd.framework.json.JDJSON: hands on to fastjson.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

public final class JDJSON {
    private JDJSON() {
    }

    public static JDJSONObject parseObject(String text) {
        return JDJSONObject.parseObject(text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static JDJSONArray parseArray(String text) {
        return JDJSONArray.parseArray(text);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    public static Object toJSON(Object o) {
        return JDJSONObject.wrap(JSON.toJSON(o));
    }

    public static String toJSONString(Object o) {
        return JSON.toJSONString(o);
    }
}

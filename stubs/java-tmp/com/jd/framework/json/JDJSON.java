package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

/** TEMPORARY (issue 4, phase 1): minimal stand-in until issue 3's com.jd.framework.json replaces it. */
public class JDJSON {
    public static JDJSONObject parseObject(String text) {
        return new JDJSONObject(JSON.parseObject(text));
    }
}

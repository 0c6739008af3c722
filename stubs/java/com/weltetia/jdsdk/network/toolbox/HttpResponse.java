package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.util.Map;

/** Stand-in for the host app's answer to one request: the parsed JSON body and the request's moreParams. */
public class HttpResponse {
    private final HttpSetting setting;
    private final Map<String, Object> moreParams;
    private final String body;
    private final JDJSONObject json;

    HttpResponse(HttpSetting setting, Map<String, Object> moreParams, String body) {
        this.setting = setting;
        this.moreParams = moreParams;
        this.body = body;
        this.json = JDJSON.parseObject(body);
    }

    public JDJSONObject getFastJsonObject() {
        return json;
    }

    public String getString() {
        return body;
    }

    /** The setting this answers. */
    public HttpSetting getHttpSetting() {
        return setting;
    }

    /** The moreParams the request carried when it was sent. */
    public Map<String, Object> getMoreParams() {
        return moreParams;
    }
}

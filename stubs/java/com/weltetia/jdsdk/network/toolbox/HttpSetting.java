package com.weltetia.jdsdk.network.toolbox;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the host app's request description: one functionId, its JSON parameters, the host
 * to send it to and the listener that gets the answer. {@link HttpGroup#add} sends it.
 * Every answer is parsed as fastjson ({@link HttpResponse}), so the parser choice is taken and not
 * acted on, as are caching, effect (loading dialog) and notifyUser (error dialog).
 */
public class HttpSetting {
    private String functionId;
    private String host;
    private JSONObject jsonParams;
    private HttpGroup.HttpTaskListener listener;
    private Map<String, Object> moreParams;
    private boolean useCookies = true;

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setJsonParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams;
    }

    public JSONObject getJsonParams() {
        return jsonParams;
    }

    public void putJsonParam(String key, Object value) {
        if (jsonParams == null) {
            jsonParams = new JSONObject();
        }
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setListener(HttpGroup.HttpTaskListener listener) {
        this.listener = listener;
    }

    HttpGroup.HttpTaskListener getListener() {
        return listener;
    }

    public void setMoreParams(Map<String, Object> moreParams) {
        this.moreParams = moreParams;
    }

    public Map<String, Object> getMoreParams() {
        return moreParams;
    }

    public void setUseFastJsonParser(boolean useFastJsonParser) {
    }

    public void setUseCookies(boolean useCookies) {
        this.useCookies = useCookies;
    }

    boolean isUseCookies() {
        return useCookies;
    }

    public void setNotifyUser(boolean notifyUser) {
    }

    public void setEffect(int effect) {
    }

    public void setLocalFileCache(boolean localFileCache) {
    }

    public void setLocalFileCacheTime(long localFileCacheTime) {
    }

    public void setLocalMemoryCache(boolean localMemoryCache) {
    }
}

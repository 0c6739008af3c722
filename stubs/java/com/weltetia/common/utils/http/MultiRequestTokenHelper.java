package com.weltetia.common.utils.http;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Stand-in for the host app's guard against out-of-order answers: only the answer to the request
 * bound last has permission; an answer to an older request is to be dropped.
 */
public class MultiRequestTokenHelper {
    private volatile HttpSetting current;

    public void bindToken(HttpSetting setting) {
        current = setting;
    }

    public boolean hasPermission(HttpResponse response) {
        return response != null && response.getHttpSetting() == current;
    }
}

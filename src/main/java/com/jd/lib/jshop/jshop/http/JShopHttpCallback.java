/*
 * Callback contract for a request: start, end, error, and success carrying the parsed
 * JShopHttpRemoteData.
 */
package com.jd.lib.jshop.jshop.http;

public interface JShopHttpCallback {
    void onEnd();

    void onError();

    void onStart();

    void onSuccess(JShopHttpRemoteData jShopHttpRemoteData);
}

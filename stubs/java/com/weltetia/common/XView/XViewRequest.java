// Stand-in for the host's com.weltetia.common.XView.XViewRequest: a request the XView's page sends
// to its native page, with JSON parameters (e.g. {"action":"shopHome_followShop","status":"true"}).
package com.weltetia.common.XView;

public class XViewRequest {
    public String requestParams;

    public XViewRequest(String requestParams) {
        this.requestParams = requestParams;
    }
}

package com.weltetia.sdk.jshopsdk.common.favo;

import com.jd.framework.json.JDJSONObject;

/** Stand-in for the host app's follow-shop callback that also gets the server's follow info (activity, state). */
public interface JshopFavoInfoListener extends JshopFavoListener {
    void onFavoInfo(JDJSONObject info);
}

package com.weltetia.sdk.jshopsdk.common.favo;

/** Stand-in for the host app's follow-shop callback: the new follow state, or a failure. */
public interface JshopFavoListener {
    void onFavoStatus(boolean followed);

    void onError();
}

package com.weltetia.common.deeplinkhelper.imhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.HostIntents;

/** Stand-in for the host app's chat route (a host screen). */
public class DeeplinkDongDongHelper {
    private static final DeeplinkDongDongHelper INSTANCE = new DeeplinkDongDongHelper();

    public static DeeplinkDongDongHelper getInstance() {
        return INSTANCE;
    }

    public void startDongDong(Context context, Bundle extras) {
        HostIntents.start(context, "chat", extras);
    }
}

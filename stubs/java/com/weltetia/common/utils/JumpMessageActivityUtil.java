package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.common.deeplinkhelper.HostIntents;

/** Stand-in for the host app's message-centre route (a host screen). */
public class JumpMessageActivityUtil {

    public static void jumpToMessageCenter(Context context) {
        HostIntents.start(context, "messageCenter", null);
    }
}

package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Part of the routing stand-in: starts a screen of this module by class name, or a screen of the
 * host as a plain Intent whose action is {@code com.weltetia.host.<target>}; both carry the
 * caller's extras.
 */
public final class HostIntents {
    public static final String HOST_ACTION = "com.weltetia.host.";

    private HostIntents() {
    }

    public static void start(Context context, String target, Bundle extras) {
        send(context, new Intent(HOST_ACTION + target), extras);
    }

    public static void startModule(Context context, String className, Bundle extras) {
        send(context, new Intent().setClassName(context, className), extras);
    }

    public static void send(Context context, Intent intent, Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

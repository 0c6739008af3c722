package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the host app's general routes: each names a host screen (web page, cart, image viewer...). */
public class DeepLinkCommonHelper {

    public static void startActivity(Context context, String target, Bundle extras, boolean unused, int flags,
                                     boolean unused2, String unused3) {
        Intent intent = new Intent(HostIntents.HOST_ACTION + target).addFlags(flags);
        HostIntents.send(context, intent, extras);
    }

    public static void startActivityDirect(Context context, String target, Bundle extras) {
        HostIntents.start(context, target, extras);
    }

    public static void startShoppingCartActivity(Context context, Bundle extras, boolean unused) {
        HostIntents.start(context, "cart", extras);
    }

    public static void startWebActivity(Context context, Bundle extras, boolean unused) {
        HostIntents.start(context, "web", extras);
    }
}

package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the host app's cart route (a host screen). */
public class DeepLinkCartHelper {

    public static void startCartMain(Context context, Bundle extras) {
        HostIntents.start(context, "cart", extras);
    }
}

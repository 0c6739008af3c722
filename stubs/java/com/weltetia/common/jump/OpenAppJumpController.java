package com.weltetia.common.jump;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.deeplinkhelper.HostIntents;

/** Stand-in for the host app's openapp link dispatcher: the link goes to the host as its own screen, data and extras kept. */
public class OpenAppJumpController {

    public static void dispatchJumpRequest(Context context, Intent link) {
        HostIntents.send(context, new Intent(HostIntents.HOST_ACTION + "openapp", link.getData()), link.getExtras());
    }
}

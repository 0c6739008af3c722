package com.weltetia.common.jump;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.deeplinkhelper.HostIntents;

/** Stand-in for the host app's openapp link dispatcher: the link goes to the host as its own screen, data and extras kept. */
public class OpenAppJumpController {

    public static void dispatchJumpRequest(Context context, Intent link) {
        Intent intent = new Intent(HostIntents.HOST_ACTION + "openapp", link.getData());
        if (link.getExtras() != null) {
            intent.putExtras(link.getExtras());
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

// Stand-in for the host's share panel com.weltetia.common.utils.ShareUtil: the share panel is a
// host screen, started as a plain Intent (action com.weltetia.host.share) carrying the ShareInfo.
package com.weltetia.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.HostIntents;
import com.weltetia.common.entity.ShareInfo;

public class ShareUtil {

    public static void panel(Activity activity, ShareInfo info) {
        Bundle extras = new Bundle();
        extras.putSerializable("shareInfo", info);
        HostIntents.start(activity, "share", extras);
    }

    /** The share panel of a share-to-win activity of the shop. */
    public static void lottery(Activity activity, ShareInfo info, String type, String shopId) {
        Bundle extras = new Bundle();
        extras.putSerializable("shareInfo", info);
        extras.putString("type", type);
        extras.putString("shopId", shopId);
        HostIntents.start(activity, "share", extras);
    }
}

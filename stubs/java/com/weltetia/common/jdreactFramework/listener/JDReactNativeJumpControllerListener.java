// Stand-in for the host's com.weltetia.common.jdreactFramework.listener.JDReactNativeJumpControllerListener:
// handles the jumps JavaScript asks for; by default it takes none.
package com.weltetia.common.jdreactFramework.listener;

import android.content.Intent;

import java.util.HashMap;

public class JDReactNativeJumpControllerListener {

    /** True when the jump was made. */
    public boolean jumpToWebPage(HashMap params) {
        return false;
    }

    /** The host's flags for the started page; the stand-in sets none. */
    public void injectIntentActivityFlag(Intent intent, HashMap params) {
    }
}

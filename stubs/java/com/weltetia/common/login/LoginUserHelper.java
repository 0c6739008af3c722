package com.weltetia.common.login;

import android.content.Context;

import com.weltetia.common.deeplinkhelper.HostIntents;

/**
 * Stand-in for the host app's sign-in gate: a task runs at once for a signed-in user; otherwise
 * the host's login screen is asked for (a plain Intent, action {@code com.weltetia.host.login})
 * and the task does not run.
 */
public class LoginUserHelper {
    private static final LoginUserHelper INSTANCE = new LoginUserHelper();

    public static LoginUserHelper getInstance() {
        return INSTANCE;
    }

    public void executeLoginRunnable(Context context, Runnable task) {
        if (LoginUserBase.hasLogin()) {
            task.run();
        } else {
            HostIntents.start(context, "login", null);
        }
    }
}

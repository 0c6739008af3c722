/*
 * Lazily created singleton LoginUserBase whose instance login methods have empty bodies or return
 * false. The static runAfterLogin instead hands the activity and runnable to LoginUserHelper's
 * executeLoginRunnable.
 */
package com.jd.lib.jshopcore.mall.utils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;

/**
 * 登录工具类
 */
public final class LoginController extends LoginUserBase {
    private static LoginController instance;

    private LoginController() {

    }

    public static LoginController getInstance() {
        if (instance == null) {
            instance = new LoginController();
        }
        return instance;
    }

    /**
     * Static, so callers need no getInstance, and it does not go through this class's own empty
     * executeLoginRunnable.
     */
    public static void runAfterLogin(BaseActivity activity, Runnable run) {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, run);
    }

    public final void startLoginActivity(IMyActivity context, String hintMessage, boolean fromPayForResult, int type) {

    }

    public final boolean isWidgetStart(String widgetId) {
        // Reports false for any widget id.
        return false;
    }

    public final void executeLoginRunnable(IMyActivity context, Runnable login, String account, boolean isJump,
        int requestCode) {

    }

    public final void homeAutoLogin(IMyActivity context, LoginListener callBack, String isPay) {

    }
}

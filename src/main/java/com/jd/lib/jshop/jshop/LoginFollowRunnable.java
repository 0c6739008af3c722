/*
 * Runs once login is ensured and asks the detail activity to query the shop's favorite status.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.common.login.LoginUserBase;

final class LoginFollowRunnable implements Runnable {
    LoginFollowRunnable(DetailFollowClickListener listener) {
        parent = listener;
    }

    final DetailFollowClickListener parent;

    @Override
    public final void run() {
        LoginUserBase.getLoginUserName();
        parent.activity.queryFavoStatus();
    }
}

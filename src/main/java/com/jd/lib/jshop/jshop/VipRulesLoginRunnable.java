/*
 * Runnable handed to runAfterLogin by VipRulesClickListener; logs the step and reloads member info
 * on the activity.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.corelib.utils.Log;

final class VipRulesLoginRunnable implements Runnable {
    final VipRulesClickListener parent;

    VipRulesLoginRunnable(VipRulesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Log.d("JshopMemberActivity", "the jump logistic after login");
        parent.activity.loadMemberInfo();
    }
}

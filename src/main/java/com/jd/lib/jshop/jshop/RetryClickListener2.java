/*
 * Retry button listener set by MemberLoadErrorRunnable; reloads member info through the activity
 * reached by the two parent links.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
    final MemberLoadErrorRunnable parent;

    RetryClickListener2(MemberLoadErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.parent.activity.loadMemberInfo();
    }
}

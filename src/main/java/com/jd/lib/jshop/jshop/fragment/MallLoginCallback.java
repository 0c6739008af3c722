/*
 * Passed to LoginController by MallLoginClickListener and run after login. It re-checks the
 * fragment's concern button, passing the inverse of the fragment's current concerned flag.
 */
package com.jd.lib.jshop.jshop.fragment;

final class MallLoginCallback implements Runnable {
    final MallLoginClickListener owner;
    MallLoginCallback(MallLoginClickListener owner) { this.owner = owner; }

    @Override
    public final void run() {
        // 登录完成后处理关注按钮
        owner.fragment.checkFavoStatus(owner.fragment.concernButton, !owner.fragment.concerned);
    }
}

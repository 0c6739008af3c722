/*
 * Opens the shop member page for a member floor item, running MemberJumpRunnable only once the
 * user is logged in.
 */
package com.jd.lib.jshop.template.floor;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopMemberFloorItem;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.weltetia.common.BaseActivity;

final class MemberFloorClickListener implements View.OnClickListener {
    final MemberFloor floor;
    final JshopMemberFloorItem item;

    MemberFloorClickListener(MemberFloor floor, JshopMemberFloorItem item) {
        this.floor = floor;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        LoginController.getInstance();
        // floor.context must be a BaseActivity, or this cast throws.
        LoginController.runAfterLogin((BaseActivity) floor.context, new MemberJumpRunnable(this));
    }
}

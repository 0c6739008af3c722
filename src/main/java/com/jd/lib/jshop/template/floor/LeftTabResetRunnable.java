/*
 * Runs on the floor's handler after the left tab is tapped and shows promotion 0, unless tab 0 is
 * already selected.
 */
package com.jd.lib.jshop.template.floor;

import com.weltetia.corelib.utils.Log;

final class LeftTabResetRunnable implements Runnable {
    final MiaoShaTabClickListener parent;

    LeftTabResetRunnable(MiaoShaTabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        //点击当前tab不做处理
        if (parent.owner.selectedTab == 0) {
            Log.d("JshopMiaoShaFloor", "left tab click,it has been current tab,return!");
            return;
        }
        //点击左侧tab
        parent.owner.currentEntity = parent.owner.entityAt(0);
        // tabAdapter reads currentEntity, so currentEntity must be set before the adapter is
        // handed back to the list.
        parent.owner.miaoShaFloorView.setDataSource(parent.owner.tabAdapter);
        parent.owner.selectedTab = 0;
    }
}

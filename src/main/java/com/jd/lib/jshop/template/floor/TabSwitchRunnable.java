/*
 * Switches the MiaoSha floor when the right tab is tapped, choosing the target by promotion count.
 * With one promotion the only target is promotion 0; with two it is promotion 1. Any other count,
 * including 0, leaves the floor unchanged.
 */
package com.jd.lib.jshop.template.floor;

import com.weltetia.corelib.utils.Log;

final class TabSwitchRunnable implements Runnable {
    final MiaoShaTabClickListener parent;

    TabSwitchRunnable(MiaoShaTabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.owner.getTabCount() == 1) {
            //1个tab：0点击当前tab不做处理，否则切换
            if (parent.owner.selectedTab == 0) {
                Log.d("JshopMiaoShaFloor", "single tab click,it has been current tab,return!");
            } else {
                //从右边点到左边去
                parent.owner.currentEntity = parent.owner.entityAt(0);
                parent.owner.miaoShaFloorView.setDataSource(parent.owner.tabAdapter);
                parent.owner.selectedTab = 0;
            }
        } else if (parent.owner.getTabCount() == 2) {
            //2个tab：1点击当前tab不做处理，否则切换
            if (parent.owner.selectedTab == 1) {
                Log.d("JshopMiaoShaFloor", "right tab click,it has been current tab,return!");
            } else {
                //0点击了右边
                parent.owner.currentEntity = parent.owner.entityAt(1);
                parent.owner.miaoShaFloorView.setDataSource(parent.owner.tabAdapter);
                parent.owner.selectedTab = 1;
            }
        }
    }
}

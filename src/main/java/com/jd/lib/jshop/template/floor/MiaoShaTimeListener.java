/*
 * Reacts when a countdown in the day view finishes. It marks the matching promotion's products as
 * over, relabels the tab with the jshop_have_ended string and hands tabAdapter back to the list.
 */
package com.jd.lib.jshop.template.floor;

import android.view.View;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.template.ui.JshopMiaoShaDayView.TimeClickListener;
import com.weltetia.corelib.utils.Log;

final class MiaoShaTimeListener implements TimeClickListener {
    final MiaoShaFloor owner;

    MiaoShaTimeListener(MiaoShaFloor owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeClick(View view) {
        int fastId = view.getId();
        if (fastId == R.id.left_time_view) {
            Log.d("JshopMiaoShaFloor", "left time finish!!");
            owner.selectTab(0);
            owner.dayView.setTabTitle(0, BasePluginApplication.getInstance().getString(R.string.jshop_have_ended));
        } else if (fastId == R.id.right_time_view) {
            Log.d("JshopMiaoShaFloor", "right time finish!!");
            // With a single promotion, the right countdown still marks promotion 0 while
            // relabelling tab title 1. With two promotions, promotion 1 is marked.
            if (owner.getTabCount() == 1) {
                owner.selectTab(0);
                owner.dayView.setTabTitle(1, BasePluginApplication.getInstance().getString(R.string.jshop_have_ended));
            } else {
                owner.selectTab(1);
                owner.dayView.setTabTitle(1, BasePluginApplication.getInstance().getString(R.string.jshop_have_ended));
            }
        }
        // Runs for any view id, including ids that match neither branch.
        owner.miaoShaFloorView.setDataSource(owner.tabAdapter);
    }
}

/*
 * Handles taps on the day view's left and right tabs. It posts LeftTabResetRunnable or
 * TabSwitchRunnable to the floor's main-thread handler, then sends a tracking event for the
 * current promotion.
 */
package com.jd.lib.jshop.template.floor;

import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MiaoShaTabClickListener implements View.OnClickListener {
    final MiaoShaFloor owner;

    MiaoShaTabClickListener(MiaoShaFloor owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.jshop_ms_left_tab) {
            owner.handler.post(new LeftTabResetRunnable(this));
        } else if (id== R.id.jshop_ms_right_tab) {
            owner.handler.post(new TabSwitchRunnable(this));
        }
        // The posted runnable runs only after this method returns, so the event carries the
        // promotion shown before the switch. No event is sent when no promotion is bound.
        if (owner.currentEntity != null)
            JDMtaUtils.sendCommonData(owner.context, "Shopid_SecKillTime",
                    owner.title + "_" + owner.currentEntity.promotionId, "", owner.context, "",
                    JShopBaseMainActivity.class.toString(),"","Shop_ShopMain", owner.title);
    }
}

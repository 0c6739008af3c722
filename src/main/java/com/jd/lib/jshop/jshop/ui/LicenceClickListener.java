/*
 * On a tap, posts a "detail_licence_type" DetailEvent with the licence number to the default
 * EventBus, unless the type is 2 or the number is null or empty; in those cases the tap does
 * nothing.
 */
package com.jd.lib.jshop.jshop.ui;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshop.refactory.app.events.DetailEvent;

import de.greenrobot.event.EventBus;

final class LicenceClickListener implements View.OnClickListener {
    LicenceClickListener(DetailItemContainer container, int type, String licenceNo) {
        this.container = container;
        this.type = type;
        this.licenceNo = licenceNo;
    }

    final DetailItemContainer container;
    final int type;
    final String licenceNo;

    @Override
    public final void onClick(View v) {
        if (2 != type && !TextUtils.isEmpty(licenceNo)) {
            DetailEvent detailEvent = new DetailEvent("detail_licence_type", licenceNo);
            EventBus.getDefault().post(detailEvent);
        }
    }
}

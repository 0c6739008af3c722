/*
 * Handles a tap by posting a DetailEvent of type "detail_call_phone_type" with the stored phone
 * string to the default EventBus, so any subscriber there can act on the number.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

import com.jd.lib.jshop.refactory.app.events.DetailEvent;

import de.greenrobot.event.EventBus;

final class CallPhoneClickListener implements View.OnClickListener {
    CallPhoneClickListener(DetailItemContainer container, String phone) {
        this.container = container;
        this.phone = phone;
    }

    final DetailItemContainer container;
    final String phone;

    @Override
    public final void onClick(View v) {
        DetailEvent detailEvent = new DetailEvent("detail_call_phone_type", phone);
        EventBus.getDefault().post(detailEvent);
    }
}

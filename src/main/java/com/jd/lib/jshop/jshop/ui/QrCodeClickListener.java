/*
 * Handles a tap by posting a "detail_qrcode_type" DetailEvent with the stored QR code string to
 * the default EventBus; the string is not checked.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

import com.jd.lib.jshop.refactory.app.events.DetailEvent;

import de.greenrobot.event.EventBus;

final class QrCodeClickListener implements View.OnClickListener {
    QrCodeClickListener(DetailItemContainer container, String qrCode) {
        this.container = container;
        this.qrCode = qrCode;
    }

    final DetailItemContainer container;
    final String qrCode;

    @Override
    public final void onClick(View v) {
        DetailEvent detailEvent = new DetailEvent("detail_qrcode_type", qrCode);
        EventBus.getDefault().post(detailEvent);
    }
}

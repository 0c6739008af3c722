/*
 * On click, asks the DetailItemContainer to show a bubble tip anchored at the clicked view,
 * holding the stored text.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

final class DetailItemClickListener implements View.OnClickListener {
    DetailItemClickListener(DetailItemContainer container, String value) {
        this.container = container;
        this.value = value;
    }
    final DetailItemContainer container;
    final String value;
    @Override
    public final void onClick(View v) {
        container.showBubbleTip(v, value);
    }
}

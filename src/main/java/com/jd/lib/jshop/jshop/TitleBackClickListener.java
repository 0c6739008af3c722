/*
 * Click listener that passes a title bar back tap to the detail activity's onTitleBack.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class TitleBackClickListener implements View.OnClickListener {
    TitleBackClickListener(JShopNewDetailActivity activity) {
        this.activity = activity;
    }

    final JShopNewDetailActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onTitleBack();
    }
}

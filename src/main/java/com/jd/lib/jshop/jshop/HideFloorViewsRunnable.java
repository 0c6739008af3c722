/*
 * Hides the activity's float view and XView entry close view on the UI thread; XViewLoadCallback
 * posts it when the XView load starts.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class HideFloorViewsRunnable implements Runnable {

    final XViewLoadCallback owner;

    HideFloorViewsRunnable(XViewLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.floatView.setVisibility(View.GONE);
        owner.activity.xViewEntryCloseView.setVisibility(View.GONE);
    }
}

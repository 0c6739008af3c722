package com.jd.lib.jshop.jshop;

import com.weltetia.sdk.jshopsdk.common.favo.JshopFavoListener;

/**
 * Passes a reported favorite status on to the activity through post().
 */
final class FavoStatusListener implements JshopFavoListener {
    FavoStatusListener(JShopNewDetailActivity activity) {
        this.activity = activity;
    }

    final JShopNewDetailActivity activity;

    @Override
    public final void onFavoStatus(final boolean isFav) {
        // The runnable flips the shown state, so a reported state the page already shows is left.
        if (isFav != activity.isFavorite) {
            activity.post(new FavoStatusRunnable(this));
        }
    }

    /**
     * Errors are ignored.
     */
    @Override
    public final void onError() {

    }
}

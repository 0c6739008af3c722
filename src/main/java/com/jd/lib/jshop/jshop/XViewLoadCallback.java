/*
 * Reacts to XView card loading by posting UI work to the activity. On start it hides the float
 * view and the entry close view, and an error or a close posts its own runnable. On display it
 * posts OnShowingRunnable and ShowLoadingRunnable with 1000 and 2000 as the second argument.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewRequest;

/**
 * XView card load callback
 */
final class XViewLoadCallback implements XViewCallBack {

    /**
     * Owning activity; its post method queues the runnables, and they change its views.
     */
    final JShopBaseMainActivity activity;

    XViewLoadCallback(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.post(new HideFloorViewsRunnable(this));
    }

    @Override
    public final void onError(int error) {
        activity.post(new OnErrorRunnable(this));
    }

    @Override
    public final void onXViewReady() {
    }

    @Override
    public final void onXViewDisplayed() {
        // These two posts use different second arguments, 1000 for the showing step and 2000 for
        // the loading step.
        activity.post(new OnShowingRunnable(this), 1000);
        activity.post(new ShowLoadingRunnable(this), 2000);
    }

    @Override
    public final void onXViewVisibleChanged(boolean isVisible) {
    }

    @Override
    public final void onXVivewClosed() {
        // Close posts a refresh of the activity instead of changing views directly.
        activity.post(new RefreshRunnable(this));
    }

    @Override
    public final void onXViewLoadingUrl(String url) {
    }

    @Override
    public final void onCloseButtonClicked() {
    }

    @Override
    public final void onXViewRequest(XViewRequest request) {
    }
}

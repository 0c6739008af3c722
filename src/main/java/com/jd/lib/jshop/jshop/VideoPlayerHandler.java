/*
 * Handler for the video activity: message 1002 refreshes the controller's pause/play state when a
 * controller exists; 1001 and any other code are ignored.
 */
package com.jd.lib.jshop.jshop;

import android.os.Handler;
import android.os.Message;

final class VideoPlayerHandler extends Handler {
    final JShopVideoPlayerActivity activity;

    VideoPlayerHandler(JShopVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 1001 shares the default branch, so it is received but does nothing.
            case 1001:
            default:
                return;
            case 1002:
                if (this.activity.controller != null) {
                    this.activity.controller.updatePausePlay();
                    return;
                }
                return;
        }
    }
}

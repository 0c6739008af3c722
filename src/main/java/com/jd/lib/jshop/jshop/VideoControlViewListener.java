/*
 * Keeps the player's control view and the activity's controlsVisible flag in step with the video
 * player's show and hide requests. The flag is updated even when the view is null.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener;

final class VideoControlViewListener implements IVideoPlayerCtrlViewListener {
    final JShopVideoPlayerActivity activity;

    VideoControlViewListener(JShopVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener
    public final void show() {
        this.activity.controlsVisible = true;
        if (this.activity.controlView != null) {
            this.activity.controlView.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener
    public final void hide() {
        this.activity.controlsVisible = false;
        if (this.activity.controlView != null) {
            // The view takes no layout space while hidden.
            this.activity.controlView.setVisibility(View.GONE);
        }
    }
}

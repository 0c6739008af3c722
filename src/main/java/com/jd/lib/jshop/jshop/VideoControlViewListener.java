package com.jd.lib.jshop.jshop;

import com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener;

/**
 * Keeps controlsVisible in step with the control view. The flag changes even when controlView is
 * null.
 */
final class VideoControlViewListener implements IVideoPlayerCtrlViewListener {
    final JShopVideoPlayerActivity activity;

    VideoControlViewListener(JShopVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener
    public final void show() {
        this.activity.controlsVisible = true;
        if (this.activity.controlView != null) {
            // 0 is View.VISIBLE.
            this.activity.controlView.setVisibility(0);
        }
    }

    @Override // com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener
    public final void hide() {
        this.activity.controlsVisible = false;
        if (this.activity.controlView != null) {
            // 8 is View.GONE, so the view takes no layout space.
            this.activity.controlView.setVisibility(8);
        }
    }
}

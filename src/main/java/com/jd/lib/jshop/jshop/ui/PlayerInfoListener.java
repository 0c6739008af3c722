/*
 * Forwards one player info code, 3, to the JShopPDVideoView's onRenderingStart, and reports every
 * info event as handled by returning true.
 */
package com.jd.lib.jshop.jshop.ui;

import android.media.MediaPlayer;

final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    final JShopPDVideoView view;
    PlayerInfoListener(JShopPDVideoView videoView) {
        this.view = videoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        if(what == 3) {
            view.onRenderingStart();
        }
        return true;
    }
}

/*
 * Only devices below API 16 get a rendering-start signal from here, through PreparedDelayedTask on
 * the video view's handler; on newer devices onPrepared does nothing.
 */
package com.jd.lib.jshop.jshop.ui;

import android.media.MediaPlayer;
import android.os.Build;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final JShopPDVideoView view;
    PlayerPreparedListener(JShopPDVideoView videoView) {
        this.view = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Below API 16, call onRenderingStart after a short delay
        if (Build.VERSION.SDK_INT < 16) {
            view.videoView.getHandler().postDelayed(new PreparedDelayedTask(this), 200);
        }
    }
}

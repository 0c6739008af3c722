/*
 * Once the media is prepared, schedules message 1002 on the activity's handler one second later,
 * which updates the pause/play control.
 */
package com.jd.lib.jshop.jshop;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final JShopVideoPlayerActivity activity;

    VideoPreparedListener(JShopVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        this.activity.handler.sendEmptyMessageDelayed(1002, 1000L);
    }
}

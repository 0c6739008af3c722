/*
 * On a playback error, resets the JShopPDVideoView to its cover the same way
 * PlayerCompletionListener does, and notifies playStateCallback when one is set.
 */
package com.jd.lib.jshop.jshop.ui;

import android.media.MediaPlayer;
import android.view.View;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final JShopPDVideoView view;
    PlayerErrorListener(JShopPDVideoView videoView) {
        this.view = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        view.coverView.setVisibility(View.VISIBLE);
        view.videoContainer.setAlpha(0f);
        if(view.playStateCallback != null){
            view.playStateCallback.call();
        }
        // Returns false, reporting the error as not handled.
        return false;
    }
}

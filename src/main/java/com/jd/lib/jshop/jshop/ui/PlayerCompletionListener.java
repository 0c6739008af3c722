/*
 * On playback completion, shows the JShopPDVideoView's cover, hides the video container by making
 * it fully transparent, and notifies the view's playStateCallback when one is set.
 */
package com.jd.lib.jshop.jshop.ui;

import android.media.MediaPlayer;
import android.view.View;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final JShopPDVideoView view;
    PlayerCompletionListener(JShopPDVideoView videoView) {
        this.view = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        view.coverView.setVisibility(View.VISIBLE);
        view.videoContainer.setAlpha(0f);
        if(view.playStateCallback != null){
            view.playStateCallback.call();
        }
    }
}

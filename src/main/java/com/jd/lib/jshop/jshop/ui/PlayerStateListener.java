/*
 * Adapts the ijk player's state callbacks to the JShopPDVideoView's MediaPlayer-style listeners.
 * Each event is logged under the JShopPDVideoView tag. Prepare, completion, error and info events
 * are forwarded to the matching view listener when it is set. Player creation and seek completion
 * are only logged.
 */
package com.jd.lib.jshop.jshop.ui;

import android.util.Log;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

final class PlayerStateListener implements IPlayerControl.OnPlayerStateListener {
    final JShopPDVideoView view;
    PlayerStateListener(JShopPDVideoView videoView) {
        this.view = videoView;
    }

    @Override
    public final void onCreatePlayer() {
        Log.d("JShopPDVideoView", "onCreatePlayer");
    }

    @Override
    public final void onPrepared(long duration) {
        Log.d("JShopPDVideoView", "onPrepared");
        if(view.onPreparedListener != null){
            // Every forwarded call passes a null MediaPlayer, so the view's listeners must not use
            // that argument; the ijk duration is dropped.
            view.onPreparedListener.onPrepared(null);
        }
    }

    public final void onCompletion() {
        Log.d("JShopPDVideoView", "onCompletion");
        if(view.onCompletionListener != null) {
            view.onCompletionListener.onCompletion(null);
        }
    }

    public final boolean onError(int what, int extra) {
        Log.d("JShopPDVideoView", "onError");
        if(view.onErrorListener != null){
            view.onErrorListener.onError(null, what, extra);
        }
        // Returns false whatever the forwarded listener returned.
        return false;
    }

    @Override
    public final boolean onInfo(int what, int extra) {
        Log.d("JShopPDVideoView", "onInfo");
        if(view.onInfoListener != null){
            view.onInfoListener.onInfo(null, what, extra);
        }
        // The info result is likewise always false, ignoring the listener's own return value.
        return false;
    }

    @Override
    public final void onSeekComplete() {
        Log.d("JShopPDVideoView", "onSeekComplete");
    }
}

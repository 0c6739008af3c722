/*
 * Click handler for the player's overlay layout. It passes each click to the player's
 * MtaListener.onVideoClick and does nothing when no listener is set.
 */
package com.jd.lib.jshop.template.react.view;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {
    final CustomIjkMp4Player player;


    VideoClickListener(CustomIjkMp4Player player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        if (player.mMtaListener != null) {
            player.mMtaListener.onVideoClick();
        }
    }
}

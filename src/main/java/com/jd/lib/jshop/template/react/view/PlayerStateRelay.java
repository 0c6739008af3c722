/*
 * Applies playback callbacks from an IPlayerControl player to a CustomIjkMp4Player through its
 * package-visible fields, and passes most of them on to the player's mOnPlayerStateListener when
 * one is set. onCreatePlayer clears the rendered flag. The first rendering-start or 702 info then
 * sets the flag again, restarts the status updates and pauses when isCouldPlayWithStart is false.
 */
package com.jd.lib.jshop.template.react.view;

import com.weltetia.sdk.oklog.OKLog;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * 播放器状态监听
 */
final class PlayerStateRelay implements IPlayerControl.OnPlayerStateListener {

    final CustomIjkMp4Player player;

    PlayerStateRelay(CustomIjkMp4Player player) {
        this.player = player;
    }

    @Override
    public final void onCreatePlayer() {
        if (player.mOnPlayerStateListener != null) {
            player.mOnPlayerStateListener.onCreatePlayer();
        }
        player.isHasRendered = false;
        player.stopUpdateStatusHandler();
        player.mta("DemoVideo_ListURL_Player");
    }

    @Override
    public final void onPrepared(long loadCost) {
        if (player.mOnPlayerStateListener != null) {
            player.mOnPlayerStateListener.onPrepared(loadCost);
        }
        if (OKLog.D) {
            OKLog.d("CustomIjkMp4Player", "onPrepared " + loadCost);
        }
    }

    @Override
    public final void onCompletion() {
        // Playback counts as cut short only when the position is past zero, below 95% of the
        // duration and at least 3 s before the end. For example, duration 10000 and position 8000
        // pass the 95% test (8000 < 9500) but fail the 3 s test (11000 ≥ 10000), so the clip is
        // treated as finished.
        final int duration = player.mIjkVideoView.getDuration();
        final int currentPosition = player.mIjkVideoView.getCurrentPosition();
        boolean needContinue = false;
        if (duration > 0 && currentPosition > 0 && currentPosition < duration * 0.95) {
            final int newCurrentPosition = currentPosition + 3000;
            if (newCurrentPosition < duration) {
                needContinue = true;
            }
        }
        // A cut-short run reports -1 and keeps lastPosition, which onInfo seeks to on rendering
        // start. A finished run reports the full duration and clears lastPosition, so playback
        // begins from zero.
        player.updatePosition(needContinue ? -1L : duration);
        if (needContinue == false) {
            player.lastPosition = 0;
        }
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onError(final int framework_err, final int impl_err) {
        // Errors are not passed to mOnPlayerStateListener; they only mark the player complete and
        // stop its status updates.
        player.isComplete = true;
        player.stopUpdateStatusHandler();
        return true;
    }

    @Override
    public final boolean onInfo(int infoType, int extra) {
        if (OKLog.D) {
            OKLog.d("CustomIjkMp4Player", "aaaa: onInfo" + infoType + "  " + extra);
        }
        switch (infoType) {
            case IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START:
                player.isHasRendered = true;
                player.startUpdateStatusHandler();
                // A saved lastPosition is restored only on this path, not in the 702 case.
                if (player.lastPosition > 0) {
                    player.mIjkVideoView.seekTo((int) player.lastPosition);
                }
                if (!player.isCouldPlayWithStart) {
                    player.pause();

                }
                break;
            // 缓冲结束
            case 702:
                if (!player.isHasRendered) {
                    player.isHasRendered = true;
                    player.startUpdateStatusHandler();
                    if (!player.isCouldPlayWithStart) {
                        player.pause();
                    }
                }
                break;
        }
        if (player.mOnPlayerStateListener != null) {
            player.mOnPlayerStateListener.onInfo(infoType, extra);
        }
        return true;
    }

    @Override
    public final void onSeekComplete() {
        player.updatePosition(player.mIjkVideoView.getCurrentPosition());
        if (player.mOnPlayerStateListener != null) {
            player.mOnPlayerStateListener.onSeekComplete();
        }
    }

}

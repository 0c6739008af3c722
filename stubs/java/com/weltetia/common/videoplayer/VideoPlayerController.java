// Stand-in for the host's com.weltetia.common.videoplayer.VideoPlayerController: the mobile
// data warning, a plain dialog that plays on "continue" and stops on "cancel" (its box "don't
// remind me again" clears the preference is_remind_none_wifi); and the play/pause button of a
// VideoPlayer's controls.
package com.weltetia.common.videoplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.common.utils.CommonBase;

public class VideoPlayerController {
    private final VideoPlayer player;
    private final TextView pausePlayView;

    VideoPlayerController(VideoPlayer player, TextView pausePlayView) {
        this.player = player;
        this.pausePlayView = pausePlayView;
    }

    /** The button offers "pause" while the video plays, else "play". */
    public void updatePausePlay() {
        pausePlayView.setText(player.isPlaying() ? "暂停" : "播放");
    }

    public static Dialog createTrafficDailog(Context context, final ITrafficDialog callback) {
        final CheckBox noMore = new CheckBox(context);
        noMore.setText("不再提醒");
        noMore.setOnCheckedChangeListener((box, checked) -> {
            CommonBase.putBooleanToPreference("is_remind_none_wifi", !checked);
            callback.onCheckedChanged();
        });
        return new AlertDialog.Builder(context)
                .setMessage("当前为非Wi-Fi网络，播放将消耗流量")
                .setView(noMore)
                .setPositiveButton("继续播放", (dialog, which) -> callback.confirm())
                .setNegativeButton("取消", (dialog, which) -> callback.cancel())
                .create();
    }
}

// Stand-in for the host's com.weltetia.common.widget.video.IjkVideoViewWithReport: the ijkplayer view plus
// its play-report parameters (taken, sent nowhere) and a shared store of play positions by key.
package com.weltetia.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class IjkVideoViewWithReport extends IjkVideoView {
    private static final Map<String, Long> PLAY_POSITIONS = new HashMap<>();

    public IjkVideoViewWithReport(Context context) {
        super(context);
    }

    public IjkVideoViewWithReport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoViewWithReport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The play report's parameters are taken and not kept: nothing is reported. */
    public void setReportParams(String moduleId, String activityName, String videoSource, String combinationId) {
    }

    public void setReportParams(String moduleId, String activityName, String videoSource, String source,
                                String mtaSource, String activityParam, String keyword, String styleId) {
    }

    public void setReportParams(VideoInfoEntity videoInfoEntity) {
    }

    /** When the video's url was asked for (ms), the start of the report's load time. */
    public void setRequestUrlTime(long requestUrlTime) {
    }

    public static void savePlayPosition(String key, long position) {
        synchronized (PLAY_POSITIONS) {
            PLAY_POSITIONS.put(key, position);
        }
    }

    /** 0 for a key never saved. */
    public static long getPlayPosition(String key) {
        synchronized (PLAY_POSITIONS) {
            Long position = PLAY_POSITIONS.get(key);
            return position == null ? 0 : position;
        }
    }

    public static void clearPlayPosition() {
        synchronized (PLAY_POSITIONS) {
            PLAY_POSITIONS.clear();
        }
    }
}

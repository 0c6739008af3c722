// Stand-in for the host's com.weltetia.common.widget.video.IjkVideoViewWithReport: the ijkplayer view plus
// its play-report parameters (kept, sent nowhere) and a shared store of play positions by key.
package com.weltetia.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class IjkVideoViewWithReport extends IjkVideoView {
    private static final Map<String, Long> PLAY_POSITIONS = new HashMap<>();

    private VideoInfoEntity videoInfo = new VideoInfoEntity();

    public IjkVideoViewWithReport(Context context) {
        super(context);
    }

    public IjkVideoViewWithReport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoViewWithReport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReportParams(String moduleId, String activityName, String videoSource, String combinationId) {
        VideoInfoEntity info = new VideoInfoEntity();
        info.moduleId = moduleId;
        info.activityName = activityName;
        info.videoSource = videoSource;
        info.combinationId = combinationId;
        info.requestUrlTime = videoInfo.requestUrlTime;
        videoInfo = info;
    }

    public void setReportParams(String moduleId, String activityName, String videoSource, String source,
                                String mtaSource, String activityParam, String keyword, String styleId) {
        VideoInfoEntity info = new VideoInfoEntity();
        info.moduleId = moduleId;
        info.activityName = activityName;
        info.videoSource = videoSource;
        info.source = source;
        info.mtaSource = mtaSource;
        info.activityParam = activityParam;
        info.keyword = keyword;
        info.styleId = styleId;
        info.requestUrlTime = videoInfo.requestUrlTime;
        videoInfo = info;
    }

    public void setReportParams(VideoInfoEntity videoInfoEntity) {
        videoInfo = videoInfoEntity == null ? new VideoInfoEntity() : videoInfoEntity;
    }

    /** When the video's url was asked for (ms), the start of the report's load time. */
    public void setRequestUrlTime(long requestUrlTime) {
        videoInfo.requestUrlTime = requestUrlTime;
    }

    public VideoInfoEntity getReportParams() {
        return videoInfo;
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

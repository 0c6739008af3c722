// Stand-in for the host's com.weltetia.common.widget.video.VideoInfoEntity: the parameters a
// video's play reports carry.
package com.weltetia.common.widget.video;

public class VideoInfoEntity {
    public String moduleId;
    public String activityName;
    public String videoSource;
    public String source;
    public String mtaSource;
    public String activityParam;
    public String keyword;
    public String styleId;
    public String combinationId;
    public long requestUrlTime;
}

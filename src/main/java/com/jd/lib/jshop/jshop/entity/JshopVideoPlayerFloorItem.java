/*
 * Describes a shop video floor. The JSON constructor runs the parent parse, sets templateId 133
 * and copies venderId and shopId from dsConfig. It then reads the video fields from the configs
 * object and keeps that object's text in configJson, which toString returns. The String
 * constructor parses a configs JSON string straight into the same video fields, without the parent
 * JSON parse and without setting configJson. Parcel adds the thirteen video fields after the
 * parent's data in a fixed order; configJson is not written.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺视频楼层
 */

public class JshopVideoPlayerFloorItem extends JshopFloorItem {
    public JshopVideoPlayerFloorItem(JSONObject json) {
        super(json);
        // Assigned after super(json), so it replaces any templateId the parent set.
        this.templateId = 133;
        this.venderId = dsConfig.optString("venderId");
        this.shopId = dsConfig.optString("shopId");
        // Without a configs object, the video fields keep their Java defaults and configJson stays
        // null.
        if (dsConfig != null && dsConfig.optJSONObject("configs") != null) {
            JSONObject configs = dsConfig.optJSONObject("configs");
            configJson = configs.toString();
            // optLong and optString yield 0 and "" for missing keys, so absent values never throw.
            videoId = configs.optLong("videoId");
            videoName = configs.optString("videoName");
            videoDesc = configs.optString("videoDesc");
            videoSize = configs.optLong("videoSize");
            agentVideoId = configs.optLong("agentVideoId");
            agentVideoUuid = configs.optString("agentVideoUuid");
            breakpointToken = configs.optString("breakpointToken");
            videoType = configs.optInt("videoType");
            createDate = configs.optLong("createDate");
            videoDuration = configs.optString("videoDuration");
            coverUrl = configs.optString("coverUrl");
            videoAddress = configs.optString("videoAddress");
            imageUrl = configs.optString("imageUrl");
        }
    }

    /**
     * Invalid JSON is caught and only printed, leaving every video field at its default.
     */
    public JshopVideoPlayerFloorItem(String configs) {
        try {
            JSONObject json = new JSONObject(configs);
            videoId = json.optLong("videoId");
            videoName = json.optString("videoName");
            videoDesc = json.optString("videoDesc");
            videoSize = json.optLong("videoSize");
            agentVideoId = json.optLong("agentVideoId");
            agentVideoUuid = json.optString("agentVideoUuid");
            breakpointToken = json.optString("breakpointToken");
            videoType = json.optInt("videoType");
            createDate = json.optLong("createDate");
            videoDuration = json.optString("videoDuration");
            coverUrl = json.optString("coverUrl");
            videoAddress = json.optString("videoAddress");
            imageUrl = json.optString("imageUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long videoId;
    public String videoName;
    public String videoDesc;
    public long videoSize;
    public long agentVideoId;
    public String agentVideoUuid;
    public String breakpointToken;
    public int videoType;
    public long createDate;
    public String videoDuration;
    public String coverUrl;
    public String videoAddress;
    public String imageUrl;
    private String configJson;

    @Override
    public String toString() {
        // Returns the configs text only for objects built from floor JSON; otherwise configJson is
        // null.
        return configJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order must match the Parcel constructor field by field.
        dest.writeLong(this.videoId);
        dest.writeString(this.videoName);
        dest.writeString(this.videoDesc);
        dest.writeLong(this.videoSize);
        dest.writeLong(this.agentVideoId);
        dest.writeString(this.agentVideoUuid);
        dest.writeString(this.breakpointToken);
        dest.writeInt(this.videoType);
        dest.writeLong(this.createDate);
        dest.writeString(this.videoDuration);
        dest.writeString(this.coverUrl);
        dest.writeString(this.videoAddress);
        dest.writeString(this.imageUrl);
    }

    protected JshopVideoPlayerFloorItem(Parcel in) {
        super(in);
        // Read in exactly the order writeToParcel writes, after the parent's fields.
        this.videoId = in.readLong();
        this.videoName = in.readString();
        this.videoDesc = in.readString();
        this.videoSize = in.readLong();
        this.agentVideoId = in.readLong();
        this.agentVideoUuid = in.readString();
        this.breakpointToken = in.readString();
        this.videoType = in.readInt();
        this.createDate = in.readLong();
        this.videoDuration = in.readString();
        this.coverUrl = in.readString();
        this.videoAddress = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<JshopVideoPlayerFloorItem> CREATOR = new Parcelable.Creator<JshopVideoPlayerFloorItem>() {
        public JshopVideoPlayerFloorItem createFromParcel(Parcel source) {
            return new JshopVideoPlayerFloorItem(source);
        }

        public JshopVideoPlayerFloorItem[] newArray(int size) {
            return new JshopVideoPlayerFloorItem[size];
        }
    };
}

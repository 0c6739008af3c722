/*
 * Video player floor that holds one video's metadata, its product list and the raw configs JSON.
 * The floor-JSON constructor fills it from floorData's configs object, while the String
 * constructor parses a bare configs object directly. toString returns that raw JSON, so the
 * toString of an item built from floor JSON can be fed back to the String constructor. Parcels
 * carry the superclass state and the scalar video fields, but not configJson or wareList.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * 播放器楼层
 */
public class JshopVideoPlayerFloorItem extends JshopFloorItem {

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
    public long videoId;
    public int viewStatus;
    public int pageView;
    public String liveShowStartDes;
    public long liveShowStartTime;
    /**
     * Raw configs JSON that toString returns; it is null with the no-argument constructor and
     * after unparceling.
     */
    public String configJson;
    /** The products the video shows (configs' wareList); not written to a Parcel. */
    public ArrayList<WareInfo2> wareList = new ArrayList<>();

    /**
     * Sets neither floorType nor any video field.
     */
    public JshopVideoPlayerFloorItem() {
    }

    public JshopVideoPlayerFloorItem(JDJSONObject obj) {
        super(obj);
        // Only this constructor sets floorType 133; the String constructor does not.
        floorType = 133;
        venderId = floorData.optString("venderId");
        shopId = floorData.optString("shopId");
        // Without a configs object the video fields keep their defaults and wareList stays the
        // initial empty list.
        if (floorData != null && floorData.optJSONObject("configs") != null) {
            JDJSONObject jsonObject = floorData.optJSONObject("configs");
            // Only the configs object is kept as text, not the whole floor, which matches what the
            // String constructor parses.
            configJson = jsonObject.toString();
            videoId = jsonObject.optLong("videoId");
            videoName = jsonObject.optString("videoName");
            videoDesc = jsonObject.optString("videoDesc");
            videoSize = jsonObject.optLong("videoSize");
            agentVideoId = jsonObject.optLong("agentVideoId");
            agentVideoUuid = jsonObject.optString("agentVideoUuid");
            breakpointToken = jsonObject.optString("breakpointToken");
            videoType = jsonObject.optInt("videoType");
            createDate = jsonObject.optLong("createDate");
            videoDuration = jsonObject.optString("videoDuration");
            coverUrl = jsonObject.optString("coverUrl");
            videoAddress = jsonObject.optString("videoAddress");
            imageUrl = jsonObject.optString("imageUrl");
            // A missing viewstatus gives -2 here; the String constructor passes no such default.
            viewStatus = jsonObject.optInt("viewstatus", -2);
            pageView = jsonObject.optInt("pageView");
            liveShowStartDes = jsonObject.optString("liveShowStartDes");
            liveShowStartTime = jsonObject.optLong("liveShowStartTime");
            wareList = WareInfo2.fromJsonArray(jsonObject.optJSONArray("wareList"));
        }
    }

    /**
     * Parses a configs object given as text. configJson is stored first, so toString returns the
     * input even if parsing then fails and leaves the later fields unset.
     */
    public JshopVideoPlayerFloorItem(String json) {
        try {
            configJson = json;
            JDJSONObject obj = JDJSON.parseObject(json);
            this.videoId = obj.optLong("videoId");
            this.videoName = obj.optString("videoName");
            this.videoDesc = obj.optString("videoDesc");
            this.videoSize = obj.optLong("videoSize");
            this.agentVideoId = obj.optLong("agentVideoId");
            this.agentVideoUuid = obj.optString("agentVideoUuid");
            this.breakpointToken = obj.optString("breakpointToken");
            this.videoType = obj.optInt("videoType");
            this.createDate = obj.optLong("createDate");
            this.videoDuration = obj.optString("videoDuration");
            this.coverUrl = obj.optString("coverUrl");
            this.videoAddress = obj.optString("videoAddress");
            this.imageUrl = obj.optString("imageUrl");
            this.viewStatus = obj.optInt("viewstatus");
            this.pageView = obj.optInt("pageView");
            this.liveShowStartDes = obj.optString("liveShowStartDes");
            this.liveShowStartTime = obj.optLong("liveShowStartTime");
            this.wareList = WareInfo2.fromJsonArray(obj.optJSONArray("wareList"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final Creator<JshopVideoPlayerFloorItem> CREATOR = new JshopVideoPlayerFloorItemCreator();


    @Override
    public String toString() {
        return configJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields follow the Parcel constructor's order exactly. configJson and wareList are not
        // written, so an unparceled item has a null toString and an empty product list.
        super.writeToParcel(dest, flags);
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
        dest.writeInt(this.viewStatus);
        dest.writeInt(this.pageView);
        dest.writeString(this.liveShowStartDes);
        dest.writeLong(this.liveShowStartTime);

    }

    /**
     * Reads the 17 fields in the order writeToParcel writes them; adding a field on one side only
     * would misread every later value.
     */
    protected JshopVideoPlayerFloorItem(Parcel in) {
        super(in);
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
        this.viewStatus = in.readInt();
        this.pageView = in.readInt();
        this.liveShowStartDes = in.readString();
        this.liveShowStartTime = in.readLong();
    }
}

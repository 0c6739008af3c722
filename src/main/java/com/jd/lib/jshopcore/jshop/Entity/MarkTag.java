package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * A label on a product image or name (new, hot, JD delivery, a promotion): its text, the icon it
 * names, the promotion it names, and how it shows (showType 0 icon only, 1 icon and text, 2 text
 * only).
 */
public class MarkTag implements Parcelable {
    public String text, iconName, promotionId;
    public int showType;
    /** The promotion's kind; -1 none. */
    public int promFlag = -1;

    public MarkTag(JDJSONObject json) {
        text = json.optString("text");
        showType = json.optInt("showType");
        iconName = json.optString("iconName");
        promotionId = json.optString("promotionId");
        promFlag = json.optInt("promFlag", -1);
    }

    protected MarkTag(Parcel in) {
        text = in.readString();
        showType = in.readInt();
        iconName = in.readString();
        promotionId = in.readString();
        promFlag = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(showType);
        dest.writeString(iconName);
        dest.writeString(promotionId);
        dest.writeInt(promFlag);
    }

    public static final Creator<MarkTag> CREATOR = new MarkTagCreator();
}

package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * A label on a product image or name (new, hot, JD delivery, a promotion): its text, type, icon
 * key and the promotion it names.
 */
public class MarkTag implements Parcelable {
    public String text, type, iconKey, promotionId;

    public MarkTag(JDJSONObject json) {
        text = json.optString("text");
        type = json.optString("type");
        iconKey = json.optString("iconKey");
        promotionId = json.optString("promotionId");
    }

    protected MarkTag(Parcel in) {
        text = in.readString();
        type = in.readString();
        iconKey = in.readString();
        promotionId = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(type);
        dest.writeString(iconKey);
        dest.writeString(promotionId);
    }

    public static final Creator<MarkTag> CREATOR = new MarkTagCreator();
}

package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * 店铺等级: the shop's grade level, its name and badge, and its rating out of 5
 * (scoreRankRateGrade); a null object leaves them unset.
 */
public class ShopGrade implements Parcelable {
    public int level;
    public String name, iconUrl;
    private String scoreRankRateGrade;

    public ShopGrade(JDJSONObject o) {
        if (o == null) return;
        level = o.optInt("level");
        name = o.optString("name");
        iconUrl = o.optString("iconUrl");
        scoreRankRateGrade = o.optString("scoreRankRateGrade");
    }

    /** The shop's rating out of 5 as the server gives it (e.g. "4.8"), or "". */
    public String getScoreRankRateGrade() {
        return scoreRankRateGrade == null ? "" : scoreRankRateGrade;
    }

    protected ShopGrade(Parcel in) {
        level = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        scoreRankRateGrade = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(scoreRankRateGrade);
    }

    public static final Creator<ShopGrade> CREATOR = new Creator<ShopGrade>() {
        public ShopGrade createFromParcel(Parcel in) {
            return new ShopGrade(in);
        }

        public ShopGrade[] newArray(int size) {
            return new ShopGrade[size];
        }
    };
}

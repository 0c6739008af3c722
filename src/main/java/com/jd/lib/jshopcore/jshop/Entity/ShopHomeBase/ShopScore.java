/*
 * Holds a shop's rating breakdown: an aggregate score, plus goods, service and efficiency scores,
 * each with an industry average, an integer trend and a percent string. The object is filled
 * either from a JSON object or from an Android Parcel. Both constructors feed the same thirteen
 * public fields. writeToParcel and the Parcel constructor must list those fields in exactly the
 * same order and with the same types, because a Parcel is read back by position.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * 店铺动态评分
 */
public class ShopScore implements Parcelable {
    public double aggregateScore;// 综合评分
    public double wareScore;// 商品评分
    public double avgWareScore;// 行业平均商品评分
    public int wareScoreTrend;// 商品评分走势
    public double serviceScore;// 服务评分
    public double avgServiceScore;// 行业平均服务评分
    public int serviceScoreTrend;// 服务评分走势
    public double efficiencyScore;// 时效评分
    public double avgEfficiencyScore;// 行业平均时效评分
    public int efficiencyScoreTrend;// 时效评分走势
    public String warePercent;
    public String servicePercent;
    public String efficiencyPercent;

    /**
     * Copies each field from the JSON key of the same name; a null object returns at once, leaving
     * the doubles at 0.0, the ints at 0 and the percent strings null.
     */
    public ShopScore(JDJSONObject o) {
        if (o == null) return;
        aggregateScore = o.optDouble("aggregateScore");
        wareScore = o.optDouble("wareScore");
        avgWareScore = o.optDouble("avgWareScore");
        wareScoreTrend = o.optInt("wareScoreTrend");
        serviceScore = o.optDouble("serviceScore");
        avgServiceScore = o.optDouble("avgServiceScore");
        serviceScoreTrend = o.optInt("serviceScoreTrend");
        efficiencyScore = o.optDouble("efficiencyScore");
        avgEfficiencyScore = o.optDouble("avgEfficiencyScore");
        efficiencyScoreTrend = o.optInt("efficiencyScoreTrend");
        warePercent = o.optString("warePercent");
        servicePercent = o.optString("servicePercent");
        efficiencyPercent = o.optString("efficiencyPercent");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.aggregateScore);
        dest.writeDouble(this.wareScore);
        dest.writeDouble(this.avgWareScore);
        dest.writeInt(this.wareScoreTrend);
        dest.writeDouble(this.serviceScore);
        dest.writeDouble(this.avgServiceScore);
        dest.writeInt(this.serviceScoreTrend);
        dest.writeDouble(this.efficiencyScore);
        dest.writeDouble(this.avgEfficiencyScore);
        dest.writeInt(this.efficiencyScoreTrend);
        dest.writeString(this.warePercent);
        dest.writeString(this.servicePercent);
        dest.writeString(this.efficiencyPercent);
    }

    /**
     * Reads in the order writeToParcel wrote, so a change of order or type in either method would
     * shift every later value.
     */
    protected ShopScore(Parcel in) {
        this.aggregateScore = in.readDouble();
        this.wareScore = in.readDouble();
        this.avgWareScore = in.readDouble();
        this.wareScoreTrend = in.readInt();
        this.serviceScore = in.readDouble();
        this.avgServiceScore = in.readDouble();
        this.serviceScoreTrend = in.readInt();
        this.efficiencyScore = in.readDouble();
        this.avgEfficiencyScore = in.readDouble();
        this.efficiencyScoreTrend = in.readInt();
        this.warePercent = in.readString();
        this.servicePercent = in.readString();
        this.efficiencyPercent = in.readString();
    }

    public static final Creator<ShopScore> CREATOR = new ShopScoreCreator();
}

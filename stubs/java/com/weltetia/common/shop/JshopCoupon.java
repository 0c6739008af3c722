// Stand-in for the host's shop coupon entity com.weltetia.common.shop.JshopCoupon: the fields the
// module reads from a coupon's JSON, and the JSON itself; parcelable (as its JSON).
package com.weltetia.common.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class JshopCoupon implements Parcelable {
    public long mBatchId, couponId;
    /** 1: spend quota, save discount; 0: save discount. */
    public int type, style, couponStatus, floorType;
    /** 3: a coupon for members (the plus platform). */
    public int platformType;
    public boolean applicability, crmCoupon;
    public double maxDiscount, minDiscount;
    public String crmCouponId, quota, discount, imageUrl, act, mJsonObjecStr;

    public JshopCoupon(JSONObject json, int floorType) {
        this.floorType = floorType;
        mBatchId = json.getLongValue("batchId");
        couponId = json.getLongValue("couponId");
        type = json.getIntValue("type");
        style = json.getIntValue("style");
        couponStatus = json.getIntValue("couponStatus");
        platformType = json.getIntValue("platformType");
        applicability = json.getBooleanValue("applicability");
        crmCoupon = json.getBooleanValue("crmCoupon");
        maxDiscount = json.containsKey("maxDiscount") ? json.getDoubleValue("maxDiscount") : -1;
        minDiscount = json.getDoubleValue("minDiscount");
        crmCouponId = json.getString("crmCouponId");
        quota = json.getString("quota");
        discount = json.getString("discount");
        imageUrl = json.getString("imageUrl");
        act = json.getString("act");
        mJsonObjecStr = json.toJSONString();
    }

    /** A coupon kept as org.json (a dynamics feed entry's). */
    public JshopCoupon(org.json.JSONObject json) {
        this(JSONObject.parseObject(json.toString()), 0);
    }

    public static ArrayList<JshopCoupon> toList(JSONArray array) {
        ArrayList<JshopCoupon> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            if (array.get(i) instanceof JSONObject) {
                list.add(new JshopCoupon(array.getJSONObject(i), 0));
            }
        }
        return list;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mJsonObjecStr);
        dest.writeInt(floorType);
    }

    public static final Creator<JshopCoupon> CREATOR = new Creator<JshopCoupon>() {
        public JshopCoupon createFromParcel(Parcel in) {
            return new JshopCoupon(JSONObject.parseObject(in.readString()), in.readInt());
        }

        public JshopCoupon[] newArray(int size) {
            return new JshopCoupon[size];
        }
    };
}

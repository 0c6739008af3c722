// Stand-in for the host's shop coupon entity com.weltetia.common.shop.JshopCoupon: the batch id
// and the coupon's JSON, parcelable.
package com.weltetia.common.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class JshopCoupon implements Parcelable {
    public long mBatchId;
    public int type;
    public String mJsonObjecStr;

    public JshopCoupon(JSONObject json, int type) {
        this.type = type;
        mBatchId = json.getLongValue("batchId");
        mJsonObjecStr = json.toJSONString();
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
        dest.writeInt(type);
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

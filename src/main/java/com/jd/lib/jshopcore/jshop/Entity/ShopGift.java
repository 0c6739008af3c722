package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift the shop gives (for following, signing in...): its type, label, description and the
 * condition to get it.
 */
public class ShopGift implements Parcelable {
    public int type;
    public String label, desc, descPrefix, condition;

    public ShopGift(JDJSONObject json) {
        type = json.optInt("type");
        label = json.optString("label");
        desc = json.optString("desc");
        descPrefix = json.optString("descPrefix");
        condition = json.optString("condition");
    }

    /** The gifts of a JSON array, null entries left out; an absent array gives an empty list. */
    public static List<ShopGift> parseList(JDJSONArray array) {
        List<ShopGift> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JDJSONObject json = array.optJSONObject(i);
            if (json != null) {
                list.add(new ShopGift(json));
            }
        }
        return list;
    }

    protected ShopGift(Parcel in) {
        type = in.readInt();
        label = in.readString();
        desc = in.readString();
        descPrefix = in.readString();
        condition = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(label);
        dest.writeString(desc);
        dest.writeString(descPrefix);
        dest.writeString(condition);
    }

    public static final Creator<ShopGift> CREATOR = new ShopGiftCreator();
}

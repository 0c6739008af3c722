/*
 * Builds a coupon floor from JSON: it reads shopId and shopName, and when the coupons array has
 * entries it sets templateId to 8965 and wraps each object entry in a JshopCoupon. The Parcel
 * constructor reads shopName and the coupon list back in the order writeToParcel wrote them, after
 * the base fields. couponsJson is not parceled, so it is null after a round trip.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.jshop.json.JshopCoupon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//优惠券楼层
public class JshopCouponsItem extends JshopFloorItem {
    public String shopName;
    public ArrayList<JshopCoupon> coupons = new ArrayList<>();
    public JSONArray couponsJson;

    public JshopCouponsItem(JSONObject obj) {
        // The no-argument super constructor receives no JSON, so shopId and templateId are the
        // only base fields this constructor fills from obj.
        super();
        if (obj != null) {
            this.shopId = obj.optString("shopId");
            this.shopName = obj.optString("shopName");
            JSONArray temp = obj.optJSONArray("coupons");
            // A missing or empty array leaves templateId at its default and coupons empty, so 8965
            // marks a floor that has at least one coupon entry.
            if (temp != null && temp.length() > 0) {
                this.templateId = 8965;
                this.couponsJson = temp;

                for (int i = 0; i < this.couponsJson.length(); i++) {
                    JSONObject coupon = this.couponsJson.optJSONObject(i);
                    // Elements that are not JSON objects are skipped, so coupons can be shorter
                    // than couponsJson; for example [{...}, 5] gives one coupon.
                    if (coupon != null) {
                        this.coupons.add(new JshopCoupon(coupon));
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // couponsJson is not written here, and the Parcel constructor must read in this same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.shopName);
        dest.writeList(this.coupons);
    }

    protected JshopCouponsItem(Parcel in) {
        super(in);
        this.shopName = in.readString();
        this.coupons = new ArrayList<>();
        in.readList(this.coupons, JshopCoupon.class.getClassLoader());
    }

    public static final Parcelable.Creator<JshopCouponsItem> CREATOR = new Parcelable.Creator<JshopCouponsItem>() {
        public JshopCouponsItem createFromParcel(Parcel source) {
            return new JshopCouponsItem(source);
        }

        public JshopCouponsItem[] newArray(int size) {
            return new JshopCouponsItem[size];
        }
    };
}

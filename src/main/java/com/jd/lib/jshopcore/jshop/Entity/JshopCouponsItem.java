/*
 * A coupon floor item that merges the "crmCoupons" and "coupons" arrays of one JSON object into a
 * single JshopCoupon list, CRM coupons first, and keeps each array's raw JSON text. Shop id and
 * source come from the ShopConfig singleton, not from the JSON. Parcelling adds source and the
 * coupon list after JshopFloorItem's own fields.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.shop.JshopCoupon;

import java.util.ArrayList;

public class JshopCouponsItem extends JshopFloorItem {

    public ArrayList<JshopCoupon> coupons = new ArrayList<JshopCoupon>();

    public String crmCouponsJson = "";
    public String couponsJson = "";

    public String source;

    public JshopCouponsItem(JDJSONObject json) {
        super();

        // A null object leaves the coupon list and both JSON strings empty and never reads
        // ShopConfig.
        if (null == json) {
            return;
        }

        this.shopId = ShopConfig.getInstance().shopId;
        this.source = ShopConfig.getInstance().source;

        JDJSONArray crmCouponsArray = json.optJSONArray("crmCoupons");
        if (null != crmCouponsArray && crmCouponsArray.size() > 0) {
            crmCouponsJson = crmCouponsArray.toString();
            // floorType is set to 8965 only when a non-empty array is found; if both arrays are
            // missing or empty, it keeps whatever super() set.
            this.floorType = 8965;
            for (int i = 0; i < crmCouponsArray.size(); i++) {
                JDJSONObject coupon = crmCouponsArray.optJSONObject(i);
                // Entries that are not objects are skipped, so the coupon list can be shorter than
                // the arrays.
                if (null != coupon) {
                    coupons.add(new JshopCoupon(coupon, 8965));
                }
            }
        }

        JDJSONArray couponsArray = json.optJSONArray("coupons");
        if (null != couponsArray && couponsArray.size() > 0) {
            couponsJson = couponsArray.toString();
            this.floorType = 8965;
            for (int i = 0; i < couponsArray.size(); i++) {
                JDJSONObject coupon = couponsArray.optJSONObject(i);
                if (null != coupon) {
                    coupons.add(new JshopCoupon(coupon, 8965));
                }
            }
        }

    }

    public static final Parcelable.Creator<JshopCouponsItem> CREATOR = new JshopCouponsItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, so the Parcel constructor calls super(in) before it reads source
        // and coupons in the same order.
        super.writeToParcel(dest, flags);

        dest.writeString(this.source);
        // writeList stores each element with its type, so readList below needs JshopCoupon's class
        // loader to rebuild them.
        dest.writeList(this.coupons);
    }

    /**
     * Field initializers run after super(in), so crmCouponsJson and couponsJson are empty strings
     * on a restored item, since neither is in the parcel.
     */
    protected JshopCouponsItem(Parcel in) {
        super(in);
        this.source = in.readString();
        this.coupons = new ArrayList<>();
        in.readList(this.coupons, JshopCoupon.class.getClassLoader());
    }
}

/*
 * Carries per-user shop extras, such as follow state and count, two coupon lists, goods and
 * activity counts, user level and an optional guide bean. These are parsed from a JSON object or
 * restored from a Parcel. The JSON constructor also keeps the raw JSON text and parses tab info.
 * writeToParcel and the Parcel constructor cover only the other fields, in one shared order, so a
 * copy passed through a Parcel comes back with json and tabInfo null. The no-argument constructor
 * leaves every field at its default.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.JShopHomeGuidBean;
import com.jd.lib.jshopcore.jshop.tab.TabInfo;
import com.weltetia.common.shop.JshopCoupon;

import java.util.ArrayList;

/**
 * 店铺扩展信息，包括：店铺是否已关注，用户等级等
 */
public class ShopHomeExtendInfo implements Parcelable {
    public long followCount;//店铺关注人数
    public boolean followed;//是否关注
    public ArrayList<JshopCoupon> coupons;//店铺优惠券
    public ArrayList<JshopCoupon> crmCoupons;//店铺CRM优惠券
    public long totalNum;
    public long newNum;//店铺新品总数
    public long promotionNum;//店铺促销总数
    public long hotNum;//店铺热销总数
    public long shopActivityTotalNum;//店铺活动总数
    public boolean activityRed;//活动小红点展示
    public int levelAtShop;//用户等级
    public String uniqueId;
    public JShopHomeGuidBean guidBean;
    public String pinId;//店铺的 pin，拼在 compass 链接后
    public TabInfo tabInfo;//进入时的标签信息
    public String json;//服务端返回json


    /**
     * Must read fields in exactly the order writeToParcel writes them: the two coupon lists first,
     * then counts and flags, with each boolean carried as one byte (1 for true, 0 for false).
     */
    protected ShopHomeExtendInfo(Parcel in) {
        this.coupons = in.createTypedArrayList(JshopCoupon.CREATOR);
        this.crmCoupons = in.createTypedArrayList(JshopCoupon.CREATOR);
        this.followCount = in.readLong();
        this.followed = in.readByte() != 0;
        this.totalNum = in.readLong();
        this.newNum = in.readLong();
        this.promotionNum = in.readLong();
        this.hotNum = in.readLong();
        this.shopActivityTotalNum = in.readLong();
        this.activityRed = in.readByte() != 0;
        this.levelAtShop = in.readInt();
        this.uniqueId = in.readString();
        // Comes back null when the writer had no guide bean, because writeParcelable records a
        // null marker for it.
        this.guidBean = (JShopHomeGuidBean) in.readParcelable(JShopHomeGuidBean.class.getClassLoader());
        this.pinId = in.readString();
    }

    public static final Creator<ShopHomeExtendInfo> CREATOR = new ShopHomeExtendInfoCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.coupons);
        dest.writeTypedList(this.crmCoupons);
        dest.writeLong(this.followCount);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.totalNum);
        dest.writeLong(this.newNum);
        dest.writeLong(this.promotionNum);
        dest.writeLong(this.hotNum);
        dest.writeLong(this.shopActivityTotalNum);
        dest.writeByte(activityRed
                ? (byte) 1
                : (byte) 0);
        dest.writeInt(levelAtShop);
        dest.writeString(uniqueId);
        dest.writeParcelable(guidBean, flags);
        dest.writeString(pinId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ShopHomeExtendInfo(JDJSONObject o) {
        if (o != null) {
            // Keeps the whole JSON text before the separate fields are picked out of it.
            this.json = o.toString();
            this.coupons = JshopCoupon.toList(o.optJSONArray("coupons"));
            this.crmCoupons = JshopCoupon.toList(o.optJSONArray("crmCoupons"));
            this.followCount = o.optLong("followCount");
            this.followed = o.optBoolean("followed");
            this.totalNum = o.optLong("totalNum");
            this.newNum = o.optLong("newNum");
            this.promotionNum = o.optLong("promotionNum");
            this.hotNum = o.optLong("hotNum");
            this.shopActivityTotalNum = o.optLong("shopActivityTotalNum");
            this.activityRed = o.optBoolean("activityRed");
            this.levelAtShop = o.optInt("levelAtShop");
            // The JSON key is the lowercase uniqueid, not the field's spelling.
            this.uniqueId = o.optString("uniqueid");
            // guidBean is built only when a guid object is present; otherwise it stays null.
            if (o.optJSONObject("guid") != null){
                this.guidBean = new JShopHomeGuidBean(o.optJSONObject("guid"));
            }
            this.pinId = o.optString("pinId");
            this.tabInfo = TabInfo.parse(o.optJSONObject("tabInfo"));

        }
    }

    /**
     * Leaves every field at its default: zero counts, false flags, null lists, strings and beans.
     */
    public ShopHomeExtendInfo() {
    }
}

/*
 * Carries the activity settings of a shop home page and moves them between components as a
 * Parcelable. Instances come from JSON through the JDJSONObject constructor or from a parcel
 * through CREATOR, which calls the protected Parcel constructor. writeToParcel and the Parcel
 * constructor form one fixed layout: every field is written and read in the same order, with
 * booleans as single bytes and shopGifts as a typed list.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeActivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.ShopGift;

import java.util.List;

/**
 * 店铺首页活动信息
 */
public class ShopHomeActivityInfo implements Parcelable {

    /**
     * 活动id
     */
    public long activityId;
    /**
     * 活动规则类型
     */
    public int activityRuleType;
    /**
     * 签到状态，缺省为 3
     */
    public int isSign = 3;
    /**
     * ISV 入口图片
     */
    public String isvImgUrl;
    /**
     * ISV 链接
     */
    public String isvUrl;
    /**
     * 二楼 图片
     */
    public String secFloorImageUrl;
    /**
     * 二楼 活动名称
     */
    public String secondFloor;
    /**
     * 关注店铺 有礼
     */
    public int followAward;
    /**
     * 赠品
     */
    public List<ShopGift> shopGifts;
    /**
     * 是否分享活动
     */
    public boolean shareActivity;
    /**
     * 会员卡领取链接
     */
    public String cardCollectUrl;
    /**
     * 店铺红包
     */
    public String isvRedUrl;
    /**
     * 弹框类型
     */
    public int popType;
    /**
     * 是否关注
     */
    public boolean followed;
    /**
     * 赠品提示
     */
    public String giftsToast;
    /**
     * 活动弹框内容和链接
     */
    public String popupContent, popupLink;
    /**
     * 签到入口的跳转链接和图片
     */
    public String signActionUrl, signImageUrl;

    public ShopHomeActivityInfo() {
        // nothing to do
    }

    /**
     * A null object leaves every field at its initial value, so isSign stays 3 and the rest keep
     * the Java defaults of zero, false and null.
     */
    public ShopHomeActivityInfo(JDJSONObject jsonObject) {
        if (jsonObject != null) {
            activityId = jsonObject.optLong("activityId");
            activityRuleType = jsonObject.optInt("activityRuleType");
            // The fallback 3 matches the field's initial value, so isSign is 3 whether the key is
            // missing or the whole object is null.
            isSign = jsonObject.optInt("isSign", 3);
            isvImgUrl = jsonObject.optString("isvImgUrl");
            isvUrl = jsonObject.optString("isvUrl");
            secFloorImageUrl = jsonObject.optString("secFloorImageUrl");
            secondFloor = jsonObject.optString("secondFloor");
            followAward = jsonObject.optInt("followAward");
            shopGifts = ShopGift.parseList(jsonObject.optJSONArray("shopGifts"));
            shareActivity = jsonObject.optBoolean("isShareActivity");
            cardCollectUrl = jsonObject.optString("cardCollectUrl");
            // The JSON key is IsvRedUrl with a capital I, unlike the field name, so the lookup
            // depends on that exact spelling.
            isvRedUrl = jsonObject.getString("IsvRedUrl");
            popType = jsonObject.optInt("popType");
            followed = jsonObject.optBoolean("followed");
            giftsToast = jsonObject.optString("giftsToast");
            popupContent = jsonObject.optString("popupContent");
            popupLink = jsonObject.optString("popupLink");
            signActionUrl = jsonObject.optString("signActionUrl");
            signImageUrl = jsonObject.optString("signImageUrl");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.activityId);
        dest.writeInt(this.activityRuleType);
        dest.writeInt(this.isSign);
        dest.writeString(this.isvImgUrl);
        dest.writeString(this.isvUrl);
        dest.writeString(this.secFloorImageUrl);
        dest.writeString(this.secondFloor);
        dest.writeInt(this.followAward);
        // writeTypedList stores each gift through ShopGift's own writeToParcel, which
        // createTypedArrayList undoes with ShopGift.CREATOR.
        dest.writeTypedList(this.shopGifts);
        dest.writeByte(this.shareActivity ? (byte) 1 : (byte) 0);
        dest.writeString(this.cardCollectUrl);
        dest.writeString(this.isvRedUrl);
        dest.writeInt(this.popType);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeString(this.giftsToast);
        dest.writeString(this.popupContent);
        dest.writeString(this.popupLink);
        dest.writeString(this.signActionUrl);
        dest.writeString(this.signImageUrl);
    }

    /**
     * Reads in exactly the order writeToParcel writes; isSign is overwritten with the parcelled
     * value, so the initializer default of 3 only matters for the other constructors.
     */
    protected ShopHomeActivityInfo(Parcel in) {
        this.activityId = in.readLong();
        this.activityRuleType = in.readInt();
        this.isSign = in.readInt();
        this.isvImgUrl = in.readString();
        this.isvUrl = in.readString();
        this.secFloorImageUrl = in.readString();
        this.secondFloor = in.readString();
        this.followAward = in.readInt();
        this.shopGifts = in.createTypedArrayList(ShopGift.CREATOR);
        this.shareActivity = in.readByte() != 0;
        this.cardCollectUrl = in.readString();
        this.isvRedUrl = in.readString();
        this.popType = in.readInt();
        this.followed = in.readByte() != 0;
        this.giftsToast = in.readString();
        this.popupContent = in.readString();
        this.popupLink = in.readString();
        this.signActionUrl = in.readString();
        this.signImageUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class; it forwards to the
     * protected Parcel constructor.
     */
    public static final Creator<ShopHomeActivityInfo> CREATOR = new ShopHomeActivityInfoCreator();

}

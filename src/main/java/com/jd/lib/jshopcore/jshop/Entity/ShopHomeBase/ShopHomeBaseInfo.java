/*
 * Holds the base information of a shop home page: identity, display flags, sharing texts, nested
 * score, grade and close-tip objects, and two raw JSON arrays. The JDJSONObject constructor fills
 * each field from one object, building nested objects through their own JSON constructors.
 * writeToParcel and the protected Parcel constructor share a fixed field order that Android
 * follows through CREATOR; shopCategories and tabInfos are not part of that layout, so an instance
 * restored from a parcel has them null.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

/**
 * 店铺首页基础信息
 */
public class ShopHomeBaseInfo implements Parcelable {

    /**
     * 商家ID
     */
    public long venderId;
    /**
     * 店铺ID
     */
    public long shopId;
    /**
     * 店铺名称
     */
    public String shopName;
    /**
     * 签到URL
     */
    public String signUrl;
    /**
     * logo URL
     */
    public String logoUrl;
    /**
     * logo 是否为方形
     */
    public boolean isLogoSquare;
    /**
     * 店铺二维码
     */
    public String qrCode;
    /**
     * 商家类型
     */
    public int venderType;
    /**
     * 是否京东自营商家
     */
    public boolean jdProprietary;
    /**
     * 店铺标签
     */
    public String shopTagIconId;
    /**
     * 是否全球购商家
     */
    public boolean global;
    /**
     * 店铺是否处于关闭状态
     */
    public boolean closed;
    /**
     * 是否为SAM商家
     */
    public boolean samShop;
    /**
     * 是否为全球采购商家
     */
    public boolean globalPurchasing;
    /**
     * 分享连接
     */
    public String shareLink;
    /**
     * 分享描述
     */
    public String shareText;
    /**
     * 分享标题
     */
    public String shareTitle;
    /**
     * 分享logo
     */
    public String shareIcon;
    /**
     * 店铺得分
     */
    public ShopScore scores;
    /**
     * 店铺评级
     */
    public ShopGrade grade;
    /**
     * 标记该店铺是否是超市
     */
    public boolean csh;
    /**
     * 超市编号
     */
    public String cshNo;
    /**
     * 扩展编号
     */
    public String extNo;
    /**
     * 是否可加购
     */
    public boolean addCart;
    /**
     * 是否为 topLife 店铺
     */
    public boolean topLife;
    /**
     * 商家编号
     */
    public String venderCode;
    /**
     * 全球采购图标
     */
    public String globalPurchasingIcon;
    /**
     * POP 商家类型，缺省为 -1
     */
    public int popVenderType;
    /**
     * 店铺分类列表
     */
    public JDJSONArray shopCategories;
    /**
     * 店铺 关闭 提示 信息
     */
    public ShopCloseInfo shopCloseInfo;
    /**
     * 自定义店铺 Tab 信息
     */
    public JDJSONArray tabInfos;

    public ShopHomeBaseInfo() {
        // nothing to do
    }

    /**
     * With a null object nothing is assigned, so popVenderType stays 0 rather than the -1 fallback
     * used when only its key is missing, and scores, grade and shopCloseInfo stay null.
     */
    public ShopHomeBaseInfo(JDJSONObject jsonObject) {
        if (jsonObject != null) {
            venderId = jsonObject.optLong("venderId");
            shopId = jsonObject.optLong("shopId");
            shopName = jsonObject.optString("shopName");
            signUrl = jsonObject.optString("signUrl");
            logoUrl = jsonObject.optString("logoUrl");
            isLogoSquare = jsonObject.optBoolean("isLogoSquare");
            qrCode = jsonObject.optString("qrCode");
            venderType = jsonObject.optInt("venderType");
            jdProprietary = jsonObject.optBoolean("jdProprietary");
            shopTagIconId = jsonObject.optString("shopTagIconId");
            global = jsonObject.optBoolean("global");
            closed = jsonObject.optBoolean("closed");
            samShop = jsonObject.optBoolean("samShop");
            globalPurchasing = jsonObject.optBoolean("globalPurchasing");
            shareLink = jsonObject.optString("shareLink");
            shareText = jsonObject.optString("shareText");
            shareTitle = jsonObject.optString("shareTitle");
            shareIcon = jsonObject.optString("shareIcon");
            // A ShopScore and a ShopGrade are created even when their keys are absent, so after
            // this constructor both fields hold objects and the nested constructors decide how to
            // treat absent data.
            scores = new ShopScore(jsonObject.optJSONObject("scores"));
            grade = new ShopGrade(jsonObject.optJSONObject("grade"));
            // The array is fetched in its string form and parsed again with
            // JDJSONArray.parseArray, giving a new array object rather than a reference into the
            // source JSON.
            shopCategories = JDJSONArray.parseArray(jsonObject.optString("shopCategories"));
            csh = jsonObject.optBoolean("csh");
            cshNo = jsonObject.optString("cshNo");
            extNo = jsonObject.optString("extNo");
            addCart = jsonObject.optBoolean("addCart");
            topLife = jsonObject.optBoolean("topLife");
            venderCode = jsonObject.optString("venderCode");
            globalPurchasingIcon = jsonObject.optString("globalPurchasingIcon");
            // Falls back to -1 when the key is missing, so a 0 sent by the server stays
            // distinguishable from an absent value.
            popVenderType = jsonObject.optInt("popVenderType", -1);
            // 店铺 关闭 提示 信息
            shopCloseInfo = new ShopCloseInfo(jsonObject.optJSONObject("shopCloseInfo"));
            // 自定义店铺 Tab 信息
            tabInfos = JDJSONArray.parseArray(jsonObject.optString("tabInfos"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.venderId);
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.signUrl);
        dest.writeString(this.logoUrl);
        dest.writeByte(this.isLogoSquare ? (byte) 1 : (byte) 0);
        dest.writeString(this.qrCode);
        dest.writeInt(this.venderType);
        dest.writeByte(this.jdProprietary ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopTagIconId);
        dest.writeByte(this.global ? (byte) 1 : (byte) 0);
        dest.writeByte(this.closed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.samShop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.globalPurchasing ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareText);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareIcon);
        // Nested Parcelables are written with their class name so the reader can restore them with
        // a class loader; a null value is written as a null marker and reads back as null.
        dest.writeParcelable(this.scores, flags);
        dest.writeParcelable(this.grade, flags);
        dest.writeByte(this.csh ? (byte) 1 : (byte) 0);
        dest.writeString(this.cshNo);
        dest.writeString(this.extNo);
        dest.writeByte(this.addCart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.topLife ? (byte) 1 : (byte) 0);
        dest.writeString(this.venderCode);
        dest.writeString(this.globalPurchasingIcon);
        dest.writeInt(this.popVenderType);
        // A new field must be written and read at matching positions in both methods, for example
        // appended after this write and read after shopCloseInfo.
        dest.writeParcelable(this.shopCloseInfo, flags);
    }

    /**
     * Restores the fields in writeToParcel's order; reading a type that differs from what was
     * written at a position corrupts every later field.
     */
    protected ShopHomeBaseInfo(Parcel in) {
        this.venderId = in.readLong();
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.signUrl = in.readString();
        this.logoUrl = in.readString();
        this.isLogoSquare = in.readByte() != 0;
        this.qrCode = in.readString();
        this.venderType = in.readInt();
        this.jdProprietary = in.readByte() != 0;
        this.shopTagIconId = in.readString();
        this.global = in.readByte() != 0;
        this.closed = in.readByte() != 0;
        this.samShop = in.readByte() != 0;
        this.globalPurchasing = in.readByte() != 0;
        this.shareLink = in.readString();
        this.shareText = in.readString();
        this.shareTitle = in.readString();
        this.shareIcon = in.readString();
        // The class loader of each nested type is passed so readParcelable can locate its CREATOR.
        this.scores = in.readParcelable(ShopScore.class.getClassLoader());
        this.grade = in.readParcelable(ShopGrade.class.getClassLoader());
        this.csh = in.readByte() != 0;
        this.cshNo = in.readString();
        this.extNo = in.readString();
        this.addCart = in.readByte() != 0;
        this.topLife = in.readByte() != 0;
        this.venderCode = in.readString();
        this.globalPurchasingIcon = in.readString();
        this.popVenderType = in.readInt();
        this.shopCloseInfo = in.readParcelable(ShopCloseInfo.class.getClassLoader());
    }

    /**
     * Static CREATOR that Android uses to rebuild this class; it calls the protected Parcel
     * constructor.
     */
    public static final Creator<ShopHomeBaseInfo> CREATOR = new ShopHomeBaseInfoCreator();
}

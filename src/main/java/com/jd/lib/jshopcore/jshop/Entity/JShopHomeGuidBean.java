/*
 * Holds one shop guide entry as four strings, filled from a JDJSONObject or restored from a
 * Parcel. Equality and hash code compare all four fields and treat null as a value, so beans with
 * equal fields behave as one key in sets and maps. The Parcel constructor must read fields in the
 * order writeToParcel writes them.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

public class JShopHomeGuidBean implements Parcelable {

    public String shopId;//店铺id
    public String cname;//店铺名称
    public String skuImg;//商品图片
    public String advert;//推荐语

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, an instance of a subclass never equals a plain bean, even
        // with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        JShopHomeGuidBean that = (JShopHomeGuidBean) o;
        return (shopId == null ? that.shopId == null : shopId.equals(that.shopId))
                && (cname == null ? that.cname == null : cname.equals(that.cname))
                && (skuImg == null ? that.skuImg == null : skuImg.equals(that.skuImg))
                && (advert == null ? that.advert == null : advert.equals(that.advert));
    }

    @Override
    public int hashCode() {
        // Fold with multiplier 31 over the same fields equals uses, so equal beans get equal
        // hashes; a bean whose fields are all null hashes to 0.
        int result = shopId != null ? shopId.hashCode() : 0;
        result = 31 * result + (cname != null ? cname.hashCode() : 0);
        result = 31 * result + (skuImg != null ? skuImg.hashCode() : 0);
        result = 31 * result + (advert != null ? advert.hashCode() : 0);
        return result;
    }


    public JShopHomeGuidBean() {
    }

    public JShopHomeGuidBean(JDJSONObject jsonObject) {

        // A null JSON object leaves all four fields null, the same as the no-arg constructor.
        if (jsonObject != null) {
            shopId = jsonObject.optString("shopId");
            cname = jsonObject.optString("cname");
            skuImg = jsonObject.optString("skuImg");
            advert = jsonObject.optString("advert");
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopId);
        dest.writeString(this.cname);
        dest.writeString(this.skuImg);
        dest.writeString(this.advert);
    }

    /**
     * Reads shopId, cname, skuImg and advert in that order to match writeToParcel; changing one
     * side alone would put values in the wrong fields.
     */
    protected JShopHomeGuidBean(Parcel in) {
        this.shopId = in.readString();
        this.cname = in.readString();
        this.skuImg = in.readString();
        this.advert = in.readString();
    }

    public static final Parcelable.Creator<JShopHomeGuidBean> CREATOR = new Parcelable.Creator<JShopHomeGuidBean>() {
        @Override
        public JShopHomeGuidBean createFromParcel(Parcel source) {
            return new JShopHomeGuidBean(source);
        }

        @Override
        public JShopHomeGuidBean[] newArray(int size) {
            return new JShopHomeGuidBean[size];
        }
    };
}

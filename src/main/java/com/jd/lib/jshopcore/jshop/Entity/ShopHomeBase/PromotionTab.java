/*
 * Holds a promotion tab's name and icon, built from a JDJSONObject or restored from a parcel; the
 * two strings are written and read in the same order, tabName then tabIcon.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * 促销 tab，tab名称 和 图标
 */
public class PromotionTab implements Parcelable {

    /**
     * tab 名称
     */
    public String tabName;
    /**
     * tab 图标
     */
    public String tabIcon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tabName);
        dest.writeString(this.tabIcon);
    }

    /**
     * A null object leaves both fields null.
     */
    public PromotionTab(JDJSONObject jsonObject) {
        if (jsonObject != null) {
            tabName = jsonObject.optString("tabName");
            tabIcon = jsonObject.optString("tabIcon");
        }
    }

    protected PromotionTab(Parcel in) {
        this.tabName = in.readString();
        this.tabIcon = in.readString();
    }

    public static final Creator<PromotionTab> CREATOR = new PromotionTabCreator();
}

/*
 * Carries a floor module's extra info, stored as JSON text, across a Parcel. writeToParcel writes
 * the single string and the Parcel constructor reads it back, so the two must stay in step.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A floor module's extra info, kept as its JSON text.
 */
public class MdExtInfo implements Parcelable {
    public String json;

    protected MdExtInfo(Parcel in) {
        json = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<MdExtInfo> CREATOR = new MdExtInfoCreator();
}

/*
 * Parcelable holder for common response fields. writeToParcel and the Parcel constructor must keep
 * the same order, success as a byte and then code, busiCode and message, because values are read
 * back by position. CREATOR rebuilds instances through that constructor.
 */
package com.jd.lib.jshop.jshop.http;

import android.os.Parcel;
import android.os.Parcelable;

public class JShopHttpRemoteData implements Parcelable {
    public static final Parcelable.Creator<JShopHttpRemoteData> CREATOR = new JShopHttpRemoteDataCreator();
    public String busiCode;
    public String code;
    public String message;
    public boolean success;

    public JShopHttpRemoteData() {
    }

    protected JShopHttpRemoteData(Parcel parcel) {
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.success = parcel.readByte() != 0;
        this.code = parcel.readString();
        this.busiCode = parcel.readString();
        this.message = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.success ? (byte) 1 : 0);
        parcel.writeString(this.code);
        parcel.writeString(this.busiCode);
        parcel.writeString(this.message);
    }
}

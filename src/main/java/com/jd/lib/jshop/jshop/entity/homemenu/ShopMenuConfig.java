/*
 * Holds how a menu entry is opened: the target URL, whether login is needed, a jump type and
 * customer-service IM settings. It is flattened into a Parcel field by field, so the write side
 * and the read side must both list menuUrl, needLogin, jumpType, imType, cshNo and extNo in this
 * order.
 */
package com.jd.lib.jshop.jshop.entity.homemenu;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopMenuConfig implements Parcelable {

    public String menuUrl;
    public boolean needLogin;
    public static final int JUMP_TYPE_M = 4;
    public static final int JUMP_TYPE_MEMBER = 9;

    public int jumpType;
    // 0-无 1-自营 2-POP客服
    public static final int IM_TYPE_NONE = 0;
    public static final int IM_TYPE_SELF = 1;
    public static final int IM_TYPE_POP = 2;
    public int imType;
    public String cshNo;
    public String extNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuUrl);
        // Parcel has no boolean slot here, so the flag is stored as a byte, 1 for true and 0 for
        // false. The reader treats any non-zero byte as true.
        dest.writeByte(this.needLogin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jumpType);
        dest.writeInt(this.imType);
        dest.writeString(this.cshNo);
        dest.writeString(this.extNo);
    }

    public ShopMenuConfig() {
    }

    protected ShopMenuConfig(Parcel in) {
        this.menuUrl = in.readString();
        this.needLogin = in.readByte() != 0;
        this.jumpType = in.readInt();
        this.imType = in.readInt();
        this.cshNo = in.readString();
        this.extNo = in.readString();
    }

    public static final Creator<ShopMenuConfig> CREATOR = new Creator<ShopMenuConfig>() {
        @Override
        public ShopMenuConfig createFromParcel(Parcel in) {
            return new ShopMenuConfig(in);
        }

        @Override
        public ShopMenuConfig[] newArray(int size) {
            return new ShopMenuConfig[size];
        }
    };
}

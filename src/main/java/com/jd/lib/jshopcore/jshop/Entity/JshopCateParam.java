package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the category picker and the product list hand each other: the shop, the category JSON, the
 * chosen sort and how the picker shows (type 0: a child tap opens the product list).
 */
public class JshopCateParam implements Parcelable {
    public String shopId, venderId, shopName, cateJson, categoryName, keyWord, sortKey, pageName;
    public int type, level, showMode, mode, requestCode;

    public JshopCateParam() {
    }

    protected JshopCateParam(Parcel in) {
        shopId = in.readString();
        venderId = in.readString();
        shopName = in.readString();
        cateJson = in.readString();
        categoryName = in.readString();
        keyWord = in.readString();
        sortKey = in.readString();
        pageName = in.readString();
        type = in.readInt();
        level = in.readInt();
        showMode = in.readInt();
        mode = in.readInt();
        requestCode = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopId);
        dest.writeString(venderId);
        dest.writeString(shopName);
        dest.writeString(cateJson);
        dest.writeString(categoryName);
        dest.writeString(keyWord);
        dest.writeString(sortKey);
        dest.writeString(pageName);
        dest.writeInt(type);
        dest.writeInt(level);
        dest.writeInt(showMode);
        dest.writeInt(mode);
        dest.writeInt(requestCode);
    }

    public static final Creator<JshopCateParam> CREATOR = new JshopCateParamCreator();
}

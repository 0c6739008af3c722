/*
 * One entry of a hot-word list: either a plain search keyword (type "4") or a shop category (type
 * "6"). Entries are built through ofKeyword or ofCategory and passed between components as
 * Parcelables. getDisplayText chooses the text to show by type.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JShopHotWordSearchBean implements Parcelable{
    public String type; // 4 搜索词 6 类目
    public String keyword; // 搜索词
    public JShopHotWordsResult.ShopCategory category; // 当type=6时的类目

    public JShopHotWordSearchBean() {
    }

    /**
     * Returns the keyword for type "4", which may be null, and the category title for type "6"
     * when a category is set. Any other case returns "", including a type "6" bean with no
     * category.
     */
    public final String getDisplayText() {
        if ("4".equals(type)) {
            return keyword;
        } else if ("6".equals(type) && category != null) {
            return category.title;
        }
        return "";
    }

    public static JShopHotWordSearchBean ofKeyword(String keyword) {
        JShopHotWordSearchBean bean = new JShopHotWordSearchBean();
        bean.keyword = keyword;
        bean.type = "4";
        return bean;
    }

    public static JShopHotWordSearchBean ofCategory(JShopHotWordsResult.ShopCategory category) {
        JShopHotWordSearchBean bean = new JShopHotWordSearchBean();
        bean.category = category;
        bean.type = "6";
        return bean;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.keyword);
        // writeParcelable stores the category's class name with it, so the reader must pass a
        // class loader that can find ShopCategory.
        dest.writeParcelable(this.category, flags);
    }

    /**
     * Fields are read as type, keyword, category, the same order writeToParcel uses.
     */
    protected JShopHotWordSearchBean(Parcel in) {
        this.type = in.readString();
        this.keyword = in.readString();
        this.category = in.readParcelable(JShopHotWordsResult.ShopCategory.class.getClassLoader());
    }

    public static final Parcelable.Creator<JShopHotWordSearchBean> CREATOR = new Parcelable.Creator<JShopHotWordSearchBean>() {
        @Override
        public JShopHotWordSearchBean createFromParcel(Parcel source) {
            return new JShopHotWordSearchBean(source);
        }

        @Override
        public JShopHotWordSearchBean[] newArray(int size) {
            return new JShopHotWordSearchBean[size];
        }
    };
}

/*
 * A shop menu entry that carries an id, a display name, a type, an optional ShopMenuConfig and a
 * nested list of second-level ShopMenu entries, and passes between Android components as a
 * Parcelable. The parcel holds no field names, so writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.jd.lib.jshop.jshop.entity.homemenu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopMenu implements Parcelable {

    //菜单类型 1首页 2商品 3分类 4附近 5服务 6会员
    public String menuId;
    public String menuName;

    public static final String SHOP_MENU_TYPE_HOME = "1";
    public static final String SHOP_MENU_TYPE_GOODS = "2";
    public static final String SHOP_MENU_TYPE_CATEGORY = "3";
    public static final String SHOP_MENU_TYPE_NEARBY = "4";
    public static final String SHOP_MENU_TYPE_SERVICE = "5";
    public static final String SHOP_MENU_TYPE_SERVICE_PHONE = "51";
    public static final String SHOP_MENU_TYPE_SERVICE_IM = "52";
    public static final String SHOP_MENU_TYPE_MEMBER = "6";

    public String menuType;

    public ShopMenuConfig config;

    /**
     * 二级目录数据
     */
    public List<ShopMenu> subMenu;

    public ShopMenu(String menuId, String menuName) {
        this.menuId = menuId;
        this.menuName = menuName;
    }

    /**
     * Returns false only when menuId is exactly "4", "5" or "6". Any other id, including "51" or
     * "52", gives true, because String.equals compares whole strings.
     */
    public boolean hasChanged() {
        return !menuId.equals(SHOP_MENU_TYPE_NEARBY) && !menuId.equals(SHOP_MENU_TYPE_SERVICE) && !menuId.equals(SHOP_MENU_TYPE_MEMBER);
    }

    public ShopMenu() {
    }

    protected ShopMenu(Parcel in) {
        menuId = in.readString();
        menuName = in.readString();
        menuType = in.readString();
        config = in.readParcelable(ShopMenuConfig.class.getClassLoader());
        // readArrayList uses ShopMenu's class loader so that each nested entry written by
        // writeList is rebuilt through CREATOR, and that entry in turn restores its own subMenu. A
        // null subMenu is read back as null.
        subMenu = in.readArrayList(ShopMenu.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuId);
        dest.writeString(menuName);
        dest.writeString(menuType);
        dest.writeParcelable(config, flags);
        dest.writeList(subMenu);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopMenu> CREATOR = new Creator<ShopMenu>() {
        @Override
        public ShopMenu createFromParcel(Parcel in) {
            return new ShopMenu(in);
        }

        @Override
        public ShopMenu[] newArray(int size) {
            return new ShopMenu[size];
        }
    };
}

/*
 * Describes one tab on a shop home page: its type code, title, linked activity page and project
 * ids, and the colours and icons used when the tab is selected or not. The class has no JSON
 * parsing; instances come from the empty constructor with public fields assigned directly, or from
 * a parcel through CREATOR, where all eleven strings are written and read in one order.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺首页Tab对象
 */
public class ShopHomeTab implements Parcelable {

    /**
     * Tab type codes are strings, not ints, so they must be compared to tabType with equals.
     */
    public static final String TAB_TYPE_CHOICE = "1"; // 精选

    public static final String TAB_TYPE_PRODUCT = "2"; // 商品

    public static final String TAB_TYPE_ACTIVITY = "3"; // 活动

    public static final String TAB_TYPE_NEWS = "4"; // 新品

    public static final String TAB_TYPE_DYNAMIC = "5"; // 动态

    public static final String TAB_TYPE_PROMOTION = "6"; // 促销

    /**
     * Tab 类型
     */
    public String tabType;
    /**
     * Tab 标题
     */
    public String tabText;
    /**
     * 活动页地址
     */
    public String activityPageUrl;
    /**
     * 活动页 id
     */
    public String activityPageId;
    /**
     * 项目 id
     */
    public String projectId;
    /**
     * Tab 未选中时字体颜色
     */
    public String tabActBlurFontColor;
    /**
     * Tab 未选中时图标
     */
    public String tabActBlurIcon;
    /**
     * Tab 选中时字体颜色
     */
    public String tabActClickFontColor;
    /**
     * Tab 选中时图标
     */
    public String tabActClickIcon;
    /**
     * Tab 底部横线的终止颜色
     */
    public String tabActLineEndColor;
    /**
     * Tab 底部横线的起始颜色
     */
    public String tabActLineStartColor;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tabType);
        dest.writeString(this.tabText);
        dest.writeString(this.activityPageUrl);
        dest.writeString(this.activityPageId);
        dest.writeString(this.projectId);
        dest.writeString(this.tabActBlurFontColor);
        dest.writeString(this.tabActBlurIcon);
        dest.writeString(this.tabActClickFontColor);
        dest.writeString(this.tabActClickIcon);
        dest.writeString(this.tabActLineEndColor);
        dest.writeString(this.tabActLineStartColor);
    }

    public ShopHomeTab() {
        // nothing to do
    }

    /**
     * Mirrors writeToParcel from tabType to tabActLineStartColor.
     */
    protected ShopHomeTab(Parcel in) {
        this.tabType = in.readString();
        this.tabText = in.readString();
        this.activityPageUrl = in.readString();
        this.activityPageId = in.readString();
        this.projectId = in.readString();
        tabActBlurFontColor = in.readString();
        tabActBlurIcon = in.readString();
        tabActClickFontColor = in.readString();
        tabActClickIcon = in.readString();
        tabActLineEndColor = in.readString();
        tabActLineStartColor = in.readString();
    }

    public static final Creator<ShopHomeTab> CREATOR = new ShopHomeTabCreator();
}

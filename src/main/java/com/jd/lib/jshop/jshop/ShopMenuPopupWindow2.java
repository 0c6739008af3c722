/*
 * Popup menu for the shop page that shows message and home entries and can add a shop-detail
 * entry. The three entries are built once per window and kept in fields. The items list handed to
 * addContent is changed in place, and every setter calls refreshListView after changing the
 * entries.
 */
package com.jd.lib.jshop.jshop;

import android.content.Context;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.common.widget.popupwindow.ListPopupWindowMoudle;

import java.util.ArrayList;
import java.util.List;

public final class ShopMenuPopupWindow2 extends JDPopupWindow {
    private List<ListPopupWindowMoudle> items = new ArrayList<>();
    private ListPopupWindowMoudle messageItem = new ListPopupWindowMoudle("res:///" + R.drawable.icon_message_door_white, BasePluginApplication.getInstance().getString(R.string.jshop_message), false, 0);
    private ListPopupWindowMoudle homeItem = new ListPopupWindowMoudle("res:///" + R.drawable.common_shop_home_white_normal, BasePluginApplication.getInstance().getString(R.string.jshop_app_main), false, 0);
    private ListPopupWindowMoudle shopDetailItem = new ListPopupWindowMoudle("res:///" + R.drawable.jshop_shop_white_normal, BasePluginApplication.getInstance().getString(R.string.jshop_shop_detail), false, 0);

    public ShopMenuPopupWindow2(Context context) {
        super(context);
        this.items.add(this.messageItem);
        this.items.add(this.homeItem);
        addContent(this.items);
    }

    /**
     * True removes the shop-detail entry and false appends it at the end; the contains checks keep
     * it from being added twice or removed when absent.
     */
    public final void setShopItemVisible(boolean isVisible) {
        if (this.items != null && this.shopDetailItem != null) {
            if (isVisible && this.items.contains(this.shopDetailItem)) {
                this.items.remove(this.shopDetailItem);
            } else if (!isVisible && !this.items.contains(this.shopDetailItem)) {
                this.items.add(this.shopDetailItem);
            }
        }
        refreshListView();
    }

    /**
     * The red point and the count exclude each other: setting the red point zeroes the count.
     */
    public final void setMessageRedPoint(boolean isShowRedPoint) {
        if (this.messageItem != null) {
            this.messageItem.count = 0;
            this.messageItem.isShowRedPoint = isShowRedPoint;
        }
        refreshListView();
    }

    /**
     * Setting a count always clears the red point, even when the count is zero.
     */
    public final void setMessageCount(int count) {
        if (this.messageItem != null) {
            this.messageItem.count = count;
            this.messageItem.isShowRedPoint = false;
        }
        refreshListView();
    }
}

/*
 * Popup menu for the shop pages, backed by a list of ShopListPopup items handed to a
 * PopupListAdapter. It starts with the message, home and share items. The detail item is built up
 * front but joins the list only through setDetailItemVisible. Each public method changes the list
 * or an item's fields and then calls refreshListView.
 */
package com.jd.lib.jshop.jshop;

import android.content.Context;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.adapter.PopupListAdapter;
import com.jd.lib.jshopcore.jshop.Entity.ShopListPopup;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class ShopMenuPopupWindow extends JDPopupWindow {

    /**
     * Items keep insertion order, so a detail item added later comes after share.
     */
    private List<ShopListPopup> items = new ArrayList<>();

    private ShopListPopup messageItem = new ShopListPopup("res:///" + R.drawable.icon_message_door_white, BasePluginApplication.getInstance().getString(R.string.jshop_message));
    private ShopListPopup homeItem = new ShopListPopup("res:///" + R.drawable.common_shop_home_white_normal, BasePluginApplication.getInstance().getString(R.string.jshop_app_main));
    private ShopListPopup shareItem;
    private ShopListPopup detailItem;
    public ShopMenuPopupWindow(Context context, boolean isShared) {
        super(context);
        // isShared picks both the icon and the label: the gift pair when true and the plain share
        // pair when false.
        shareItem = new ShopListPopup("res:///" + (isShared ? R.drawable.pop_icon_share_gift : R.drawable.common_shop_forward_white_normal), isShared ? BasePluginApplication.getInstance().getString(R.string.jshop_share_gif) : BasePluginApplication.getInstance().getString(R.string.jshop_share));
        detailItem = new ShopListPopup("res:///" + R.drawable.jshop_shop_white_normal, BasePluginApplication.getInstance().getString(R.string.jshop_shop_detail));
        items.add(messageItem);
        items.add(homeItem);
        items.add(shareItem);
        addContent(new PopupListAdapter(items));
    }

    // true removes the detail item, false adds it back
    public void setDetailItemVisible(boolean visible) {
        // The contains checks keep the detail item from being added twice or removed when absent,
        // and refreshListView runs even when nothing changed.
        if (items != null && detailItem != null) {
            if (visible) {
                if (items.contains(detailItem)) {
                    items.remove(detailItem);
                }
            } else {
                if (!items.contains(detailItem)) {
                    items.add(detailItem);
                }
            }
        }
        refreshListView();
    }

    public void updateMessageBadge(boolean isRead, int count, int i) {
        if (messageItem != null) {
            // Negative counts are clamped, so -3 is stored as 0.
            if (count <= 0) {
                count = 0;
            }
            messageItem.selectedIndex = i;
            messageItem.count = count;
            messageItem.isShowRedPoint = isRead;
        }
        refreshListView();
    }

    public void updateShareItem(boolean isShared) {
        // The share item changes only while it is in the list, and it uses the same icon and label
        // choice as the constructor.
        if (shareItem != null && items.contains(shareItem)) {
            shareItem.imageUrl = "res:///" + (isShared ? R.drawable.pop_icon_share_gift : R.drawable.common_shop_forward_white_normal);
            shareItem.info = isShared ? BasePluginApplication.getInstance().getString(R.string.jshop_share_gif) : BasePluginApplication.getInstance().getString(R.string.jshop_share);
        }
        refreshListView();
    }
}

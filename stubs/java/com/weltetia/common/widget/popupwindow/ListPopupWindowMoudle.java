// Stand-in for the host's com.weltetia.common.widget.popupwindow.ListPopupWindowMoudle: one item
// of the host's list popup: its picture, its text, and its red dot or count.
package com.weltetia.common.widget.popupwindow;

public class ListPopupWindowMoudle {
    public String imageUrl, info;
    public boolean isShowRedPoint;
    public int count;

    public ListPopupWindowMoudle(String imageUrl, String info, boolean isShowRedPoint, int count) {
        this.imageUrl = imageUrl;
        this.info = info;
        this.isShowRedPoint = isShowRedPoint;
        this.count = count;
    }
}

// Stand-in for the host's com.weltetia.common.widget.popupwindow.ListPopupWindowMoudle: one item
// of the host's list popup.
package com.weltetia.common.widget.popupwindow;

public class ListPopupWindowMoudle {
    public String text, subText;
    public boolean checked;
    public int iconRes;

    public ListPopupWindowMoudle(String text, String subText, boolean checked, int iconRes) {
        this.text = text;
        this.subText = subText;
        this.checked = checked;
        this.iconRes = iconRes;
    }
}

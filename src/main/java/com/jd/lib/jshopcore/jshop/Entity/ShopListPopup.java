/*
 * A ListPopupWindowMoudle item with an extra public selectedIndex; the constructor passes text,
 * subText, false and 0 to the parent.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.weltetia.common.widget.popupwindow.ListPopupWindowMoudle;

public final class ShopListPopup extends ListPopupWindowMoudle {

    public int selectedIndex;

    public ShopListPopup(String text, String subText) {
        super(text,subText,false,0);
    }

}

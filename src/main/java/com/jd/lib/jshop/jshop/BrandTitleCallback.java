/*
 * Title bar listener for the brand grid page: the left button runs onTitleBack, and the right
 * button does nothing.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.ui.JshopTitle;

final class BrandTitleCallback implements JshopTitle.TitleListener {
    BrandTitleCallback(JShopNewBrandGridActivity activity) {
        this.activity = activity;
    }

    final JShopNewBrandGridActivity activity;

    @Override
    public final void onLeftClick() {
        activity.onTitleBack();
    }

    @Override
    public final void onRightClick() {

    }
}

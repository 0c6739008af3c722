/*
 * Connects the license screen's title bar to its activity: the left button calls onTitleBack, and
 * the right button does nothing.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.ui.JshopTitle;

final class LicenseTitleListener implements JshopTitle.TitleListener {
    final JShopNewLicenseActivity activity;

    LicenseTitleListener(JShopNewLicenseActivity jShopNewLicenseActivity) {
        this.activity = jShopNewLicenseActivity;
    }

    @Override
    public final void onLeftClick() {
        this.activity.onTitleBack();
    }

    @Override
    public final void onRightClick() {
    }
}

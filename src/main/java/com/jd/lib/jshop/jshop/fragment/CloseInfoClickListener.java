/*
 * On click, builds a one-button dialog showing the shop's closing detail text, stores it in the
 * fragment's dialog field and shows it. Its left button gets a CloseDialogDismissListener, which
 * later reads that same field.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialogFactory;

final class CloseInfoClickListener implements View.OnClickListener {
    final JShopHomeContainerFragment fragment;
    CloseInfoClickListener(JShopHomeContainerFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onClick(View clickView) {
        // shopConfig.baseInfo.shopCloseInfo must be non-null when the click arrives, since the
        // detail text is read straight through that chain.
        fragment.dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(fragment.getActivity(),
                fragment.shopConfig.baseInfo.shopCloseInfo.closeDetailText, "我知道了");
        fragment.dialog.setOnLeftButtonClickListener(new CloseDialogDismissListener(this));
        fragment.dialog.show();
    }
}

/*
 * Opens the image viewer screen for license pictures when one is tapped. The tapped view's tag
 * holds its image URL, which is looked up in the shared list to pick the starting position.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

import java.util.ArrayList;

final class LicenseImageClickListener implements View.OnClickListener {
    final JShopNewLicenseActivity activity;
    final ArrayList imageList;

    LicenseImageClickListener(JShopNewLicenseActivity jShopNewLicenseActivity, ArrayList arrayList) {
        this.activity = jShopNewLicenseActivity;
        this.imageList = arrayList;
    }

    @Override
    public final void onClick(View view) {
        String url = (String) view.getTag();
        // A tag that is not in the list starts the viewer at index 0; for example, the third URL
        // in the list gives position 2.
        int position = this.imageList.contains(url) ? this.imageList.indexOf(url) : 0;
        Intent intent = new Intent();
        intent.putStringArrayListExtra("image_show_list_url", this.imageList);
        intent.putExtra("position", position);
        // Only the extras bundle is passed on, so the Intent serves just to carry the list and the
        // position.
        DeepLinkCommonHelper.startActivityDirect(this.activity, "imageactivity", intent.getExtras());
    }
}

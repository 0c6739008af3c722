/*
 * Shop home parameters for launches flagged isFromOpenApp: reads everything normally, then clears
 * adUrl and testId and sets clickType to 0.
 */
package com.jd.lib.jshopcore.jshop.params;

import android.os.Bundle;

public final class OpenAppShopParams extends ShopHomeParams {

    @Override
    public void readFromBundle(Bundle bundle) {
        super.readFromBundle(bundle);
        adUrl = null;
        // 0 differs from the default 1, so writeToBundle stores this clickType explicitly.
        clickType = 0;
        testId = null;
    }
}

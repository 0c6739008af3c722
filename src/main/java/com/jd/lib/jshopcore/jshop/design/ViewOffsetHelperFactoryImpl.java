/*
 * Builds a ViewOffsetHelperCompat backed by ViewOffsetHelperApi12 on API 12 and above, otherwise
 * by ViewOffsetHelperLegacy.
 */
package com.jd.lib.jshopcore.jshop.design;

import android.os.Build;

final class ViewOffsetHelperFactoryImpl implements ViewOffsetHelperCompat.Factory {

    @Override
    public final ViewOffsetHelperCompat create() {
        return new ViewOffsetHelperCompat(Build.VERSION.SDK_INT >= 12
                ? new ViewOffsetHelperApi12() : new ViewOffsetHelperLegacy());
    }
}

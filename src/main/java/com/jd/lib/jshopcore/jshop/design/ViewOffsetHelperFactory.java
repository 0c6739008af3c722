/*
 * Picks a HelperImpl by platform level once, when the class loads, and hands out
 * ViewOffsetHelperCompat instances through one shared factory.
 */
package com.jd.lib.jshopcore.jshop.design;

import android.os.Build;

final class ViewOffsetHelperFactory {

    private static HelperImpl implementation;

    static final ViewOffsetHelperCompat.Factory factory = new ViewOffsetHelperFactoryImpl();

    /**
     * Each call builds a new helper through the shared factory.
     */
    static ViewOffsetHelperCompat createViewOffsetHelper() {
        return factory.create();
    }

    private interface HelperImpl {
        // EMPTY
    }

    private static final class LegacyImpl implements HelperImpl {
        // EMPTY
    }

    private static final class Api21Impl implements HelperImpl {
        // EMPTY
    }

    static {
        // API 21 and above get Api21Impl; every older level gets LegacyImpl.
        if (Build.VERSION.SDK_INT >= 21) {
            implementation = new Api21Impl();
        } else {
            implementation = new LegacyImpl();
        }
    }

}

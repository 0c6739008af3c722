/*
 * Factory that hands out a ShopActionHandler bound to this navigator.
 */
package com.jd.lib.jshop.template.action;

import com.jd.lib.jshop.template.callback.ActionHandler;

public final class ShopNavigator {
    public final ActionHandler createActionHandler() {
        return new ShopActionHandler(this);
    }
}

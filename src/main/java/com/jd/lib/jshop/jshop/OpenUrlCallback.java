/*
 * Callback that OpenUrlRunnable gives to requestShopData; opens the runnable's url unchanged with
 * JumpHelper.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.helper.SimpleListener;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class OpenUrlCallback implements SimpleListener {
    final OpenUrlRunnable parent;

    OpenUrlCallback(OpenUrlRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void call() {
        JumpHelper.openUrl(parent.activity, parent.url);
    }
}

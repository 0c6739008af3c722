/*
 * Runnable posted with the raw JSON body when the request has no data class and the body passes
 * the success check.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

import com.jd.framework.json.JDJSONObject;

final class DeliverParseTask implements Runnable {

    final ShopMenuListener listener;
    final JDJSONObject json;

    DeliverParseTask(ShopMenuListener listener, JDJSONObject json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public final void run() {
    }

}

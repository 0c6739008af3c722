/*
 * A delayed task that sends a page view through JDMtaUtils for the fragment. It skips sending if,
 * by the time it runs, page_id is empty or the fragment has no activity.
 */
package com.jd.lib.jshopcore.jshop.home;

import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PagePvRunnable implements Runnable {

    final JShopHomeEmbedFragment fragment;
    final String pageParam;
    /**
     * Passed through as the source argument; sendPagePv supplies the fragment itself here.
     */
    final Object pageSource;

    PagePvRunnable(final JShopHomeEmbedFragment fragment, final Object source, final String param) {
        this.fragment = fragment;
        this.pageSource = source;
        this.pageParam = param;
    }

    @Override
    public final void run() {
        // Both values are read when the task runs, not when it was posted.
        if (!TextUtils.isEmpty(this.fragment.page_id) && this.fragment.getActivity() != null) {
            JDMtaUtils.sendPagePv(this.fragment.getActivity(), this.pageSource, this.pageParam, this.fragment.page_id, this.fragment.shop_id);
        }
    }
}

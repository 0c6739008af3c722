/*
 * Runs with a skin-request response for the hot-word page. It pulls the second-level skin URL from
 * the response JSON and hands it to the fragment as the background image.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.helper.PageSkinRequester;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class HotWordResponseRunnable2 implements Runnable {
    final HotWordDispatchListener owner;
    final HttpResponse response;

    HotWordResponseRunnable2(HotWordDispatchListener listener, HttpResponse response) {
        this.owner = listener;
        this.response = response;
    }

    @Override
    public void run() {
        // A null response leaves the background untouched.
        if (response == null) return;
        String skinUrl = PageSkinRequester.parseLvl2Skin(response.getFastJsonObject());
        owner.fragment.loadBackgroundImage(skinUrl);
    }
}

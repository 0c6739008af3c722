/*
 * Handles the hot-word request for the search-word screen. On a successful reply it parses
 * "result" into the owner's hotWordsResult and asks the owner to show the hot words. On a network
 * error it still shows them, using whatever result the owner already holds.
 */
package com.jd.lib.jshop.jshop;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordsResult;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class HotWordsRequestListener implements HttpGroup.OnAllListener {


    final JshopSearchWordActivity owner;

    HotWordsRequestListener(JshopSearchWordActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int max, int progress) {

    }

    @Override
    public final void onError(HttpError error) {
        // 失败处理
        owner.showHotWords();
    }

    @Override
    public final void onEnd(HttpResponse response) {
        JDJSONObject obj = response.getFastJsonObject();
        boolean isSuccess = obj.optBoolean("isSuccess");
        // A reply whose isSuccess is false, or whose result parses to null, leaves the screen
        // unchanged.
        if (isSuccess) {
            JDJSONObject object = obj.optJSONObject("result");
            owner.hotWordsResult = JShopHotWordsResult.parse(object);
            if (owner.hotWordsResult != null) {
                owner.showHotWords();
            }
        }
    }
}

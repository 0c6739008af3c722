/*
 * Listens to the addFavorite request that FavoriteUtils sends and shows a success toast when the
 * response's flag field is true; start, progress and errors are ignored.
 */
package com.jd.lib.jshopcore.jshop.utils;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class FavoriteListener implements HttpGroup.OnAllListener {

    final MyActivity activity;

    FavoriteListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {

        // The null check guards the boxed result; a missing or false flag shows nothing.
        Boolean flag = httpResponse.getFastJsonObject().optBoolean("flag");

        if (flag != null && flag.booleanValue())
            ToastUtils.shortToast(activity, activity.getString(R.string.jshop_follow_product_success));
    }

    @Override
    public final void onError(HttpError httpError) {

    }

    @Override
    public final void onProgress(int progress, int max) {

    }
}

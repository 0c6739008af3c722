/*
 * Network callback for the topic-ware product request. On success it picks a topic name from
 * topicType, copies the rule detail and name into a JshopTopicWareActivity host, then posts
 * TopicWareResponseRunnable with the JSON. On error it posts the loading state with true. Every
 * callback is logged at error level.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JshopTopicWareActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class TopicWareRequestListener implements HttpGroup.OnAllListener {
    final JShopTopicWareFragment fragment;

    TopicWareRequestListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int total, int current) {
        Log.e("JShopTopicWareFragment", "onProgress()");
    }

    @Override
    public final void onError(HttpError e) {
        Log.e("JShopTopicWareFragment", "onError()");
        // This passes true, the same call TopicWareResponseRunnable makes when the grid ends up
        // empty.
        fragment.postSetLoading(true);
    }

    @Override
    public final void onEnd(HttpResponse response) {
        Log.e("JShopTopicWareFragment", "onEnd()");
        JDJSONObject jsonObject = response.getFastJsonObject();
        // topicType must be non-null or equals throws. Any type other than new, promo and hot
        // leaves topicName unchanged.
        if (fragment.topicType.equals("new")) {
            fragment.topicName = BasePluginApplication.getInstance().getString(R.string.jshop_tab_new);
        } else if (fragment.topicType.equals("promo")) {
            fragment.topicName = BasePluginApplication.getInstance().getString(R.string.jshop_shop_promotion);
        } else if (fragment.topicType.equals("hot")) {
            fragment.topicName = BasePluginApplication.getInstance().getString(R.string.jshop_shop_hot);
        }
        // Only a JshopTopicWareActivity host receives the title and subtitle; other hosts skip
        // this step.
        if (fragment.activity instanceof JshopTopicWareActivity) {
            JshopTopicWareActivity activity = (JshopTopicWareActivity) fragment.activity;
            activity.topicTitle = jsonObject.optString("ruleDetail");
            activity.topicSubtitle = jsonObject.optString("name");
        }
        fragment.post(new TopicWareResponseRunnable(this, jsonObject));
    }

    @Override
    public final void onStart() {
        Log.e("JShopTopicWareFragment", "onStart()");
    }
}

/*
 * Network listener for the member-info request. onEnd parses the response's "result" object into a
 * ShopMember stored on activity.memberInfo, then posts MemberInfoUpdateRunnable to fill the views.
 * onError posts MemberLoadErrorRunnable to show the retry state, and onReady does nothing.
 */
package com.jd.lib.jshop.jshop;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.ShopMember;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class MemberInfoListener implements HttpGroup.OnCommonListener {
    final JshopMemberActivity activity;

    MemberInfoListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
        // do nothing
    }

    @Override
    public final void onError(HttpError error) {
        Log.d("JshopMemberActivity", "onError , handle the return data after login!");
        activity.post(new MemberLoadErrorRunnable(this));
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        Log.d("JshopMemberActivity", "handle the return data after login!");
        JDJSONObject json = httpResponse.getFastJsonObject();
        // memberInfo is assigned before the update runnable is posted, because that runnable reads
        // it.
        activity.memberInfo = new ShopMember(json.optJSONObject("result"));
        activity.post(new MemberInfoUpdateRunnable(this));
    }
}

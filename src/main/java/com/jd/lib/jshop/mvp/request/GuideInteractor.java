/*
 * Sends the "guideInfo" request to the shop host with the shop, SKU, category and paging
 * parameters. The response goes to GuideResponseListener, which turns it into a GuideInfoEvent
 * posted through this interactor.
 */
package com.jd.lib.jshop.mvp.request;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class GuideInteractor extends BaseInteractor {

    private BaseActivity activity;

    public GuideInteractor(BaseActivity activity) {
        this.activity = activity;
    }

    public final void loadGuideInfo(String shopId, String skuId, String cate3Id, String cateName, int pageIdx, int pageSize) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("guideInfo");
        setting.setHost(Configuration.getJshopHost());
        setting.setNotifyUser(true);
        setting.setUseFastJsonParser(true);
        // pageIdx 1 is treated as the first page and gets effect 1. Every later page gets 0.
        if(pageIdx == 1) {
            setting.setEffect(1);
        } else {
            setting.setEffect(0);
        }

        setting.putJsonParam("shopId", shopId);
        setting.putJsonParam("skuId", skuId);
        setting.putJsonParam("cate3Id", cate3Id);
        setting.putJsonParam("cateName", cateName);
        setting.putJsonParam("pageIdx", pageIdx);
        setting.putJsonParam("pageSize", pageSize);
        setting.setListener(new GuideResponseListener(this));
        // The request goes through the activity's NPS HTTP group.
        this.activity.getHttpGroupWithNPSGroup().add(setting);
    }

    public final void cancleIO() {
        // This acts on the activity's async pool, not on the group that loadGuideInfo adds its
        // request to.
        this.activity.getHttpGroupaAsynPool().onDestroy();
    }

    /**
     * Does nothing, whatever the state value.
     */
    public final void clearState(int state) {
    }
}

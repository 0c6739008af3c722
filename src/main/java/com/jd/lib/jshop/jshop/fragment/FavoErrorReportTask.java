package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FavoErrorReportTask implements Runnable {
    final HeadFloorFavoListener parent;

    FavoErrorReportTask(HeadFloorFavoListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // flag is 0 when isFollowed is true and the count goes up, 1 otherwise and it goes down;
        // state is reported as "null".
        int flag = 1;
        if (parent.fragment.shopData.extendInfo.isFollowed) {
            parent.fragment.shopData.extendInfo.followCount++;
            flag = 0;
        } else
            parent.fragment.shopData.extendInfo.followCount--;
        JDMtaUtils.sendCommonData(parent.fragment.context, "Shopid_FollowBar", parent.fragment.buildFollowEventParam(flag, "null"), "", parent.fragment.getActivity(),
                parent.fragment.shopData.getPageParam(), "", "", "Shop_ShopMain", parent.fragment.shopId);
    }
}

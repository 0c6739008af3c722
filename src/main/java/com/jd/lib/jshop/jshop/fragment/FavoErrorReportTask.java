package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FavoErrorReportTask implements Runnable {
    final HeadFloorFavoListener parent;

    FavoErrorReportTask(HeadFloorFavoListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // flag is 0 when followed is true and the count goes up, 1 otherwise and it goes down;
        // state is reported as "null".
        int flag = 1;
        if (parent.fragment.shopConfig.shopHomeExtendInfo.followed) {
            parent.fragment.shopConfig.shopHomeExtendInfo.followCount++;
            flag = 0;
        } else
            parent.fragment.shopConfig.shopHomeExtendInfo.followCount--;
        JDMtaUtils.sendCommonData(parent.fragment.context, "Shopid_FollowBar", JShopHeadFloorFragment.buildFollowParam(parent.fragment, flag, "null"), "", parent.fragment.getActivity(),
                parent.fragment.shopConfig.getPageParam(), "", "", "Shop_ShopMain", parent.fragment.shopId);
    }
}

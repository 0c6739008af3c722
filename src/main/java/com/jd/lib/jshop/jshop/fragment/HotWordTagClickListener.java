package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;

import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordSearchBean;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.tagcloud.CloudTagLayout;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HotWordTagClickListener implements CloudTagLayout.TagItemClickListener {
    final JshopHotWordFragment fragment;

    HotWordTagClickListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void itemClick(int position) {
        // The adapter item at the tapped position is cast to JShopHotWordSearchBean. Any other
        // type fails the cast.
        JShopHotWordSearchBean bean = (JShopHotWordSearchBean) fragment.cateAdapter.getItem(position);
        StringBuilder sb2 = new StringBuilder();
        // Without a hot word result, the first field of the report is the literal "null".
        String text = fragment.hotWordResult != null ? fragment.hotWordResult.toJoinedString() : "null";
        sb2.append(text);
        sb2.append("_");
        sb2.append(bean.getDisplayText());
        sb2.append("_");
        sb2.append(position);
        sb2.append("_");
        sb2.append(fragment.getHotWordText());
        String sb = sb2.toString();
        String param = fragment.shopId;
        Activity activity = fragment.getActivity();
        JDMtaUtils.sendCommonData(activity, "Shop_SearchMain_HotSearchWords", sb, "",
                fragment.getActivity(), param, PDHelper.getPDClassName(), "",
                "Shop_SearchMain", fragment.shopId);
        fragment.onHotWordSelected(bean);
    }
}

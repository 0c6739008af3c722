/*
 * Handles taps on a hot-word tag. It sends a "Shop_SearchMain_HotSearchWords" tracking event and
 * then hands the tapped bean to the fragment.
 */
package com.jd.lib.jshop.jshop.fragment;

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
        // The adapter item at the tapped position is cast to JShopHotWordSearchBean.
        JShopHotWordSearchBean bean = (JShopHotWordSearchBean) fragment.cateAdapter.getItem(position);
        StringBuilder sb = new StringBuilder();
        // Without a result object, the first segment is the literal "null". The full parameter is
        // joined_displayText_position_hotWordText.
        String text = fragment.hotWordResult != null ? fragment.hotWordResult.toJoinedString() : "null";
        sb.append(text);
        sb.append("_");
        sb.append(bean.getDisplayText());
        sb.append("_");
        sb.append(position);
        sb.append("_");
        sb.append(fragment.getHotWordText());
        String eventParam = sb.toString();
        JDMtaUtils.sendCommonData(fragment.getActivity(), "Shop_SearchMain_HotSearchWords", eventParam, "",
                fragment.getActivity(), fragment.shopId, PDHelper.getPDClassName(), "",
                "Shop_SearchMain", fragment.shopId);
        // The fragment acts on the selection only after tracking is sent.
        fragment.onHotWordSelected(bean);
    }
}

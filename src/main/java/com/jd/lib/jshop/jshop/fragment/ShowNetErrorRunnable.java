/*
 * Replaces the promotion list with the empty view set up as a network error: error icon, failure
 * and check-network messages, and a button labelled with the reload string.
 * PromotionListAdapter.onLoadError posts it only while pageNum is at most zero, so only the first
 * page's failure reaches it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.weltetia.sdk.utils.DPIUtil;

final class ShowNetErrorRunnable
 implements Runnable
{
    final PromotionListAdapter owner;

        @Override
        public final void run()
        {
            JShopPromotionFragment fragment = owner.fragment;
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.tipText2.setVisibility(View.VISIBLE);
            fragment.tipText3.setVisibility(View.GONE);
            // The button is hidden here and shown again two lines later, so its final state is
            // visible.
            fragment.tipButton.setVisibility(View.GONE);
            fragment.tipText1.setTextColor(fragment.getResources().getColor(com.weltetia.common.R.color.c_848689));
            fragment.tipButton.setVisibility(View.VISIBLE);
            fragment.tipImage.setBackgroundResource(com.weltetia.common.R.drawable.y_03);
            fragment.tipText1.setText(fragment.getResources().getString(R.string.jshop_net_fail));
            fragment.tipText2.setText(fragment.getResources().getString(R.string.jshop_net_check));
            fragment.tipButton.setText(fragment.getResources().getString(R.string.jshop_net_load));
            // The 20dp header offset is applied only when the host activity is
            // JShopBaseMainActivity.
            if(fragment.getActivity() != null && (fragment.getActivity() instanceof JShopBaseMainActivity))
                fragment.emptyView.setHeaderOffset(DPIUtil.dip2px(20F));
        }

    ShowNetErrorRunnable(PromotionListAdapter promotionlistadapter)
    {
        owner = promotionlistadapter;
    }
}

/*
 * Replaces the promotion list with the empty view set up for no content, with the button ending
 * hidden. It is posted by PromotionListAdapter.onLoadingChanged(true) while curPage is at most 1.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.weltetia.sdk.utils.DPIUtil;

final class ShowNoContentRunnable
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
            fragment.tipText3.setVisibility(View.VISIBLE);
            // The button is made visible here and hidden two lines later, so it ends hidden.
            fragment.tipButton.setVisibility(View.VISIBLE);
            fragment.tipText1.setTextColor(fragment.getResources().getColor(com.weltetia.common.R.color.c_BFBFBF));
            fragment.tipButton.setVisibility(View.GONE);
            fragment.tipImage.setBackgroundResource(com.weltetia.common.R.drawable.y_04);
            // With no server standby text, the two default messages are shown; otherwise the first
            // line is hidden and the second line shows the server text.
            if(TextUtils.isEmpty(fragment.emptyText))
            {
                fragment.tipText1.setText(fragment.getResources().getString(R.string.jshop_no_content));
                fragment.tipText2.setText(fragment.getResources().getString(R.string.jshop_go_other_page));
            } else
            {
                fragment.tipText1.setVisibility(View.GONE);
                fragment.tipText2.setText(fragment.emptyText);
            }
            if(fragment.getActivity() != null && (fragment.getActivity() instanceof JShopBaseMainActivity))
                fragment.emptyView.setHeaderOffset(DPIUtil.dip2px(20F));
        }

    ShowNoContentRunnable(PromotionListAdapter promotionlistadapter)
    {
        owner = promotionlistadapter;
    }
}

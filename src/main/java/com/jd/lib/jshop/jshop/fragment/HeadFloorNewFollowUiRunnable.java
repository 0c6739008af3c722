/*
 * Redraws the new head floor's follow area from the cached config. It records the follow state,
 * picks the collect-card, follow-gift or plain background, shows the formatted count, and shows
 * the rating only when its grade parses. In the plain case only the container background changes
 * between followed and not; text and heart view are left as they are.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.weltetia.common.shop.JShopFlowUtil;

final class HeadFloorNewFollowUiRunnable implements Runnable{
    final JShopHeadFloorNewFragment fragment;

    HeadFloorNewFollowUiRunnable(JShopHeadFloorNewFragment fragment) {this.fragment = fragment;}

    @Override
    public final void run() {
        ShopHomeExtendInfo info = fragment.shopConfig.shopHomeExtendInfo;
        // With no view or no extend info, nothing is updated, not even the flow state.
        if (fragment.getView() == null || info == null)
            return;
        JShopFlowUtil.setFlowState(fragment.shopId, info.followed);
        // 是否集卡有礼赠礼
        if (fragment.shopConfig.shopHomeActivityInfo != null && fragment.shopConfig.shopHomeActivityInfo.popType == 2 && !info.followed && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.cardCollectUrl)) {
            // The collect-card look needs popType 2, not followed and a non-empty cardCollectUrl.
            // It wins over the gift look.
            fragment.followGiftButton.setVisibility(View.VISIBLE);
            fragment.followGiftButton.setBackgroundResource(R.drawable.jshop_butn_focus_collect_card);
            fragment.favHeartContainer.setVisibility(View.GONE);
        }
        //集卡有礼 + 关注有礼  hasGiftInfo()
        else if ((fragment.hasGiftInfo() && !info.followed) ||
                (fragment.shopConfig.shopHomeActivityInfo != null && fragment.shopConfig.shopHomeActivityInfo.popType == 1 && !info.followed && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.isvRedUrl))) {
            // The gift look applies when hasGiftInfo is true, or when popType is 1 with an
            // isvRedUrl, each only while not followed.
            fragment.followGiftButton.setVisibility(View.VISIBLE);
            fragment.followGiftButton.setBackgroundResource(R.drawable.jshop_butn_focus_gift);
            fragment.favHeartContainer.setVisibility(View.GONE);
        } else {
            // Both gift looks require not followed, so a followed shop always ends here.
            fragment.followGiftButton.setVisibility(View.GONE);
            fragment.favHeartContainer.setVisibility(View.VISIBLE);
            if (info.followed) {
                fragment.favHeartContainer.setBackgroundResource(R.drawable.jshop_butn_focus_ok_bg);
            } else {
                fragment.favHeartContainer.setBackgroundResource(R.drawable.jshop_butn_focus_no_bg);
            }
        }
        fragment.favAndCountView.setOnClickListener(fragment);
        long count = info.followCount;
        fragment.favCountView.setText(fragment.formatFavCount(count));
        String rateGrade = "";
        if (fragment.shopConfig.baseInfo != null && fragment.shopConfig.baseInfo.grade != null) {
            rateGrade = fragment.shopConfig.baseInfo.grade.getScoreRankRateGrade();
        }
        // An empty grade, including the missing baseInfo case, hides the bar.
        if (!TextUtils.isEmpty(rateGrade)) {
            fragment.ratingBar.setVisibility(View.VISIBLE);
            fragment.ratingBar.setDarkMode(true);
            fragment.ratingBar.setText("");
            try {
                // A parse failure is swallowed and falls through to hide the bar that was just
                // shown; success returns with the bar visible.
                double rate = Double.parseDouble(rateGrade);
                fragment.ratingBar.setScore(rate);
                return;
            } catch (Exception ignore) {}
        }
        fragment.ratingBar.setVisibility(View.GONE);
    }
}

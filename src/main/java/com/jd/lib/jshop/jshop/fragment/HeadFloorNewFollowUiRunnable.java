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
        ShopHomeExtendInfo info = fragment.shopData.extendInfo;
        // Stops without a view or extend info, since every step touches views.
        if (fragment.getView() == null || info == null)
            return;
        JShopFlowUtil.setFlowState(fragment.shopId, fragment.shopData.extendInfo.isFollowed);
        // 是否集卡有礼赠礼
        if (fragment.shopData.followActivity.activityType == 2 && !info.isFollowed && !TextUtils.isEmpty(fragment.shopData.followActivity.cardInfo)) {
            fragment.followGiftButton.setVisibility(View.VISIBLE);
            fragment.followGiftButton.setBackgroundResource(R.drawable.focus_card_add_text);
            fragment.favHeartContainer.setVisibility(View.GONE);
        }
        //集卡有礼 + 关注有礼  hasGiftInfo()
        else if ((fragment.hasGiftInfo() && !info.isFollowed) ||
                (fragment.shopData.followActivity.activityType == 1 && !info.isFollowed && !TextUtils.isEmpty(fragment.shopData.followActivity.giftInfo))) {
            // Gift button next: not followed with gift info, or type 1 with non-empty giftInfo.
            fragment.followGiftButton.setVisibility(View.VISIBLE);
            fragment.followGiftButton.setBackgroundResource(R.drawable.focus_gift_and_text);
            fragment.favHeartContainer.setVisibility(View.GONE);
        } else {
            // Otherwise the plain follow button, its background chosen by follow state.
            fragment.followGiftButton.setVisibility(View.GONE);
            fragment.favHeartContainer.setVisibility(View.VISIBLE);
            if (info.isFollowed) {
                fragment.favHeartContainer.setBackgroundResource(R.drawable.butn_focus_pressed);
            } else {
                fragment.favHeartContainer.setBackgroundResource(R.drawable.butn_focus_normal);
            }
        }
        fragment.favAndCountView.setOnClickListener(fragment);
        long count = info.followCount;
        fragment.favCountView.setText(fragment.formatFollowCount(count));
        String rateGrade = "";
        if (fragment.shopData.shopInfo != null && fragment.shopData.shopInfo.grade != null) {
            rateGrade = fragment.shopData.shopInfo.grade.getScoreRankRateGrade();
        }
        // The rating shows only for a grade that parses as a double; otherwise the bar is hidden.
        if (!TextUtils.isEmpty(rateGrade)) {
            fragment.ratingBar.setVisibility(View.VISIBLE);
            fragment.ratingBar.setDarkMode(true);
            fragment.ratingBar.setText("");
            try {
                double rate = Double.parseDouble(rateGrade);
                fragment.ratingBar.setScore(rate);
                return;
            } catch (Exception ignore) {}
        }
        fragment.ratingBar.setVisibility(View.GONE);
    }
}

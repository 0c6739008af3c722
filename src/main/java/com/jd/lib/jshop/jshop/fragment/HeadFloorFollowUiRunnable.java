/*
 * Redraws the head-floor follow area from the cached shop config. It records the follow state with
 * JShopFlowUtil and picks one of three looks: collect-card gift, follow gift, or the plain heart
 * button styled as followed or not. It then shows the formatted count, and shows the rating bar
 * only when the grade parses as a number. Nothing happens without a view or extend info.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.weltetia.common.shop.JShopFlowUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

final class HeadFloorFollowUiRunnable implements Runnable{
    final JShopHeadFloorFragment fragment;

    HeadFloorFollowUiRunnable(JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public final void run() {
        ShopHomeExtendInfo info = fragment.shopConfig.shopHomeExtendInfo;
        // Returning here also skips the flow state, the click listener and the rating bar.
        if (fragment.getView() == null || info == null)
            return;
        JShopFlowUtil.setFlowState(fragment.shopId, fragment.shopConfig.shopHomeExtendInfo.followed);
        // 是否集卡有礼赠礼
        if (fragment.shopConfig.shopHomeActivityInfo != null && fragment.shopConfig.shopHomeActivityInfo.popType == 2 && !info.followed && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.cardCollectUrl)) {
            // The collect-card look needs popType 2, not followed and a non-empty cardCollectUrl.
            // It takes priority over the gift look.
            fragment.followGiftButton.setVisibility(View.VISIBLE);
            fragment.followGiftButton.setBackgroundResource(R.drawable.jshop_butn_focus_collect_card);
            fragment.favHeartContainer.setVisibility(View.GONE);
        }
        //集卡有礼 + 关注有礼  hasGiftInfo()
        else if ((fragment.hasGiftInfo() && !info.followed) ||
                (fragment.shopConfig.shopHomeActivityInfo != null && fragment.shopConfig.shopHomeActivityInfo.popType == 1 && !info.followed && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.isvRedUrl))) {
            // The gift look applies when hasGiftInfo is true, or when popType is 1 with a
            // non-empty isvRedUrl, in both cases only while not followed.
            fragment.followGiftButton.setVisibility(View.VISIBLE);
            fragment.followGiftButton.setBackgroundResource(R.drawable.jshop_butn_focus_gift);
            fragment.favHeartContainer.setVisibility(View.GONE);
        } else {
            // Every gift branch requires not followed, so a followed shop always lands in this
            // plain branch.
            fragment.followGiftButton.setVisibility(View.GONE);
            fragment.favHeartContainer.setVisibility(View.VISIBLE);
            if (info.followed) {
                fragment.favHeartContainer.setBackgroundResource(R.drawable.jshop_butn_focus_ok_bg);
                fragment.favTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.context.getResources().getDimensionPixelSize(R.dimen.jshop_followed_size));
                fragment.favTextView.setText(R.string.jshop_has_followed);
                fragment.favHeartView.setVisibility(View.GONE);
                // The margins are set to 4dp right and 1dp left even though the heart is hidden.
                // The cast expects the heart to sit in a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.favHeartView.getLayoutParams();
                lp.rightMargin = DPIUtil.dip2px(4.0f);
                lp.leftMargin = DPIUtil.dip2px(1.0f);
                fragment.favHeartView.setLayoutParams(lp);
            } else {
                fragment.favHeartView.setVisibility(View.VISIBLE);
                fragment.favHeartContainer.setBackgroundResource(R.drawable.jshop_butn_focus_no_bg);
                fragment.favTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.context.getResources().getDimensionPixelSize(R.dimen.jshop_follow_size));
                fragment.favTextView.setText(R.string.jshop_follow_button);
                // Only the not-followed look sets a text color (white); the followed look keeps
                // whatever color the view already had.
                fragment.favTextView.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.favHeartView.setImageResource(R.drawable.jshop_butn_focus_no_heart);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.favHeartView.getLayoutParams();
                lp.rightMargin = DPIUtil.dip2px(6.0f);
                lp.leftMargin = DPIUtil.dip2px(0.0f);
                fragment.favHeartView.setLayoutParams(lp);
            }
        }
        // The fragment becomes the click handler whichever look was chosen.
        fragment.favAndCountView.setOnClickListener(fragment);
        long count = info.followCount;
        // formatFavCount receives the raw followCount, which the follow tasks raise or lower by
        // one.
        fragment.favCountView.setText(fragment.formatFavCount(count));
        String rateGrade = "";
        // The grade stays empty when baseInfo or grade is missing, which leads to the bar being
        // hidden.
        if (fragment.shopConfig.baseInfo != null && fragment.shopConfig.baseInfo.grade != null) {
            rateGrade = fragment.shopConfig.baseInfo.grade.getScoreRankRateGrade();
        }
        if (!TextUtils.isEmpty(rateGrade)) {
            fragment.ratingBar.setVisibility(View.VISIBLE);
            fragment.ratingBar.setDarkMode(true);
            fragment.ratingBar.setText("");
            try {
                // A grade such as "4.8" sets the score and returns with the bar visible. A
                // non-numeric grade throws, is ignored, and falls through to hide the bar just
                // shown.
                double rate = Double.parseDouble(rateGrade);
                fragment.ratingBar.setScore(rate);
                return;
            } catch (Exception ignore) {}
        }
        fragment.ratingBar.setVisibility(View.GONE);
    }
}

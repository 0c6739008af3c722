/*
 * Refreshes the shop header's follow area from shopConfig.shopHomeExtendInfo. It chooses between a
 * single follow-gift button and the heart-and-text follow toggle, then fills in the follower count
 * and the shop rating. As a Runnable it can be posted after data loads. It returns without
 * touching widgets when the fragment's view is gone or no extend info is loaded. It also records
 * the followed flag in JShopFlowUtil under the shop id.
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

final class FollowButtonUpdater implements Runnable {
    final JShopHeadFloorOldFragment fragment;
    FollowButtonUpdater(JShopHeadFloorOldFragment fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        ShopHomeExtendInfo extendData = fragment.shopConfig.shopHomeExtendInfo;
        // Checking the view first keeps a run posted after the view is destroyed from touching
        // detached widgets.
        if (fragment.getView() == null) {
            return;
        }
        if (extendData == null) {
            return;
        }
        JShopFlowUtil.setFlowState(fragment.shopId, fragment.shopConfig.shopHomeExtendInfo.followed);
        // Highest priority: an unfollowed shop whose activity info has popType 2 and a
        // card-collect URL shows the collect-card background on the gift button and hides the
        // heart toggle.
        if (fragment.shopConfig.shopHomeActivityInfo != null && fragment.shopConfig.shopHomeActivityInfo.popType == 2 && !extendData.followed && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.cardCollectUrl)) {
            fragment.followGiftButton.setVisibility(View.VISIBLE);
            fragment.followGiftButton.setBackgroundResource(R.drawable.jshop_butn_focus_collect_card);
            fragment.favHeartContainer.setVisibility(View.GONE);
        } else if ((fragment.hasGiftInfo() && !extendData.followed) ||
                (fragment.shopConfig.shopHomeActivityInfo != null && fragment.shopConfig.shopHomeActivityInfo.popType == 1 && !extendData.followed && !TextUtils.isEmpty(fragment.shopConfig.shopHomeActivityInfo.isvRedUrl))) {
            // Reached when the shop is unfollowed and either the fragment has gift info, or
            // popType is 1 with a non-empty isvRedUrl; it shows the gift background instead.
            fragment.followGiftButton.setVisibility(View.VISIBLE);
            fragment.followGiftButton.setBackgroundResource(R.drawable.jshop_butn_focus_gift);
            fragment.favHeartContainer.setVisibility(View.GONE);
        } else {
            // Every other case, including any followed shop, falls back to the heart toggle,
            // styled by the followed flag.
            fragment.followGiftButton.setVisibility(View.GONE);
            fragment.favHeartContainer.setVisibility(View.VISIBLE);

            if (extendData.followed) {
                fragment.favHeartContainer.setBackgroundResource(R.drawable.jshop_butn_focus_ok_bg);
                fragment.favTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.context.getResources().getDimensionPixelSize(R.dimen.jshop_followed_size));
                fragment.favTextView2.setText(R.string.jshop_has_followed);
                // The heart is hidden when followed, but its margins are still set (1dp left, 4dp
                // right), so the layout matches when it reappears.
                fragment.favHeartView2.setVisibility(View.GONE);
                LinearLayout.LayoutParams tempLayoutParam = (LinearLayout.LayoutParams) fragment.favHeartView2.getLayoutParams();
                tempLayoutParam.rightMargin = DPIUtil.dip2px(4);
                tempLayoutParam.leftMargin = DPIUtil.dip2px(1);
                fragment.favHeartView2.setLayoutParams(tempLayoutParam);
            } else {
                fragment.favHeartView2.setVisibility(View.VISIBLE);
                fragment.favHeartContainer.setBackgroundResource(R.drawable.jshop_butn_focus_no_bg);
                fragment.favTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.context.getResources().getDimensionPixelSize(R.dimen.jshop_follow_size));
                fragment.favTextView2.setText(R.string.jshop_follow_button);
                // Only the unfollowed branch sets the text colour; the followed branch leaves the
                // label in whatever colour it already has.
                fragment.favTextView2.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.favHeartView2.setImageResource(R.drawable.jshop_butn_focus_no_heart);
                LinearLayout.LayoutParams tempLayoutParam = (LinearLayout.LayoutParams) fragment.favHeartView2.getLayoutParams();
                tempLayoutParam.rightMargin = DPIUtil.dip2px(6);
                tempLayoutParam.leftMargin = DPIUtil.dip2px(0);
                fragment.favHeartView2.setLayoutParams(tempLayoutParam);
            }
        }

        // The fragment itself handles taps on the count area.
        fragment.favAndCountView.setOnClickListener(fragment);
        long favCount = extendData.followCount;
        fragment.favCountView.setText(fragment.formatFavCount(favCount));

        // An empty score, whether from a missing grade or an empty string, hides the rating bar.
        String shopScore = "";
        if (fragment.shopConfig.baseInfo != null && fragment.shopConfig.baseInfo.grade != null) {
            shopScore = fragment.shopConfig.baseInfo.grade.getScoreRankRateGrade();
        }
        if (!TextUtils.isEmpty(shopScore)) {
            fragment.ratingBar.setVisibility(View.VISIBLE);
            fragment.ratingBar.setDarkMode(true);
            fragment.ratingBar.setText("");
            // A score that fails to parse hides the bar instead of throwing. Example: "4.5" shows
            // 4.5, while "N/A" hides it.
            try {
                fragment.ratingBar.setScore(Double.parseDouble(shopScore));
            } catch (Exception e) {
                fragment.ratingBar.setVisibility(View.GONE);
            }
        } else {
            fragment.ratingBar.setVisibility(View.GONE);
        }
    }
}

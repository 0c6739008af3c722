/*
 * Fills JshopMemberActivity's views from the already loaded memberInfo. It first shows or hides
 * the rule list and reveals the content area. It then picks one of three states: not logged in,
 * logged in but not a member (guest), or a logged-in member with level, discount, trade and order
 * figures.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshop.R;
import com.weltetia.common.login.LoginUserBase;

final class MemberInfoUpdateRunnable implements Runnable {
    final MemberInfoListener parent;

    MemberInfoUpdateRunnable(MemberInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 更新店铺会员规则列表
        if (parent.activity.memberInfo.shopRules == null
                || parent.activity.memberInfo.shopRules.isEmpty()) {
            // A null or empty shopRules hides the whole rule section; otherwise the adapter takes
            // the list and is told to redraw.
            parent.activity.rulesLayout.setVisibility(View.GONE);
        } else {
            parent.activity.rulesLayout.setVisibility(View.VISIBLE);
            // 更新列表视图
            parent.activity.ruleAdapter.setItems(parent.activity.memberInfo.shopRules);
            parent.activity.ruleAdapter.notifyDataSetChanged();
        }

        // contentLayout is made visible on every path, before the login state is chosen.
        parent.activity.contentLayout.setVisibility(View.VISIBLE);
        // 根据用户登录状态不同，设置不同的显示内容
        if (LoginUserBase.hasLogin()) {
            // A logged-in user whose memberInfo lacks membership data is shown as a guest with
            // avatar and nickname.
            if (!parent.activity.memberInfo.hasMemberInfo) {
                // 显示访客信息
                JshopMemberActivity.bindValue(parent.activity.guestAvatar, parent.activity.memberInfo.yunMidImageUrl);
                // Each branch calls showLoginViews with its own layout and hint pair first,
                // followed by the other three pairs and actionView.
                parent.activity.guestNameText.setText(parent.activity.memberInfo.nickname);
                // 显示访客信息界面
                JshopMemberActivity.showLoginViews(parent.activity.guestLayout, parent.activity.guestHintText, parent.activity.loginLayout, parent.activity.loginHintText, parent.activity.noLoginLayout, parent.activity.noLoginHintText, parent.activity.memberLayout, parent.activity.memberHintText, parent.activity.actionView);
            } else {
                // 已登录的会员用户，显示会员信息
                JshopMemberActivity.bindValue(parent.activity.memberAvatar, parent.activity.memberInfo.yunMidImageUrl);
                // Members are named by customerPin rather than by nickname.
                parent.activity.memberNameText.setText(parent.activity.memberInfo.customerPin);

                // 显示会员基本信息
                parent.activity.levelRating.setRating(parent.activity.memberInfo.levelAtShop);

                // 优惠券信息需要额外处理
                String discountStr = parent.activity.memberInfo.discount;
                // A discount counts as absent when it is empty or the literal text "null";
                // noDiscountText then shows in place of discountLayout.
                if (TextUtils.isEmpty(discountStr) || discountStr.equals("null")) {
                    parent.activity.discountLayout.setVisibility(View.GONE);
                    parent.activity.noDiscountText.setVisibility(View.VISIBLE);
                } else {
                    parent.activity.noDiscountText.setVisibility(View.GONE);
                    parent.activity.discountLayout.setVisibility(View.VISIBLE);
                    parent.activity.discountText.setText(discountStr);
                }

                // 显示会员订单信息
                JshopMemberActivity.bindValue(parent.activity.tradeAmountText, parent.activity.memberInfo.tradeAmount);
                JshopMemberActivity.bindValue(parent.activity.tradeCountText, parent.activity.memberInfo.tradeCount);

                // 根据会员在店内的等级，显示不同的升级信息
                if (parent.activity.memberInfo.levelAtShop > 0 && parent.activity.memberInfo.levelAtShop < 5) {
                    // 没到达最高级会员，显示升级信息
                    parent.activity.maxLevelLayout.setVisibility(View.GONE);
                    // Levels 1 to 4 show upgrade info for the next level, so a member at level 3
                    // sees level 4 in both the level text and the tip.
                    parent.activity.nextLevelLayout.setVisibility(View.VISIBLE);
                    // 显示下一级等级
                    parent.activity.nextLevelText.setText(parent.activity.formatLevel(String.valueOf(parent.activity.memberInfo.levelAtShop + 1)));
                    // 显示升级提示
                    parent.activity.ruleTipText.setText(parent.activity.getString(R.string.jshop_rule_mem_tips, parent.activity.memberInfo.orderPrice, parent.activity.memberInfo.orderCount, parent.activity.formatLevel(String.valueOf(parent.activity.memberInfo.levelAtShop + 1))));
                    // The tip above is formatted from orderPrice, orderCount and the next level
                    // before bindRuleTips receives the same price and count.
                    JshopMemberActivity.bindRuleTips(parent.activity.ruleTipText, parent.activity.memberInfo.orderPrice, parent.activity.memberInfo.orderCount);
                } else if (parent.activity.memberInfo.levelAtShop == 5) {
                    // 已经到达最高等级，不显示升级信息
                    parent.activity.nextLevelLayout.setVisibility(View.GONE);
                    // Level 5 shows the max-level layout; any other level, such as 0 or above 5,
                    // changes neither layout and leaves their previous visibility.
                    parent.activity.maxLevelLayout.setVisibility(View.VISIBLE);
                }

                // 显示订单历史信息
                JshopMemberActivity.bindValue(parent.activity.orderPriceText, parent.activity.memberInfo.orderPrice);
                // Order price and count are bound for every member, whatever the level.
                JshopMemberActivity.bindValue(parent.activity.orderCountText, parent.activity.memberInfo.orderCount);

                // 显示会员信息界面
                JshopMemberActivity.showLoginViews(parent.activity.memberLayout, parent.activity.memberHintText, parent.activity.loginLayout, parent.activity.loginHintText, parent.activity.noLoginLayout, parent.activity.noLoginHintText, parent.activity.guestLayout, parent.activity.guestHintText, parent.activity.actionView);
            }
        } else {
            // 尚未登录
            // 显示未登录界面
            JshopMemberActivity.showLoginViews(parent.activity.noLoginLayout, parent.activity.noLoginHintText, parent.activity.loginLayout, parent.activity.loginHintText, parent.activity.guestLayout, parent.activity.guestHintText, parent.activity.memberLayout, parent.activity.memberHintText, parent.activity.actionView);
        }
    }
}

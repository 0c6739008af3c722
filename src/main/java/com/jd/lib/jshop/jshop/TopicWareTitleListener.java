/*
 * Title bar handler for the topic activity: a left click goes back, and a right click opens the
 * promotion rule screen with the topic's details.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.text.TextUtils;

import com.jd.lib.jshop.jshop.ui.JshopTitle;

final class TopicWareTitleListener implements JshopTitle.TitleListener {
    final JshopTopicWareActivity activity;

    TopicWareTitleListener(JshopTopicWareActivity jshopTopicWareActivity) {
        activity = jshopTopicWareActivity;
    }

    @Override
    public final void onLeftClick() {
        activity.onTitleBack();
    }

    @Override
    public final void onRightClick() {
        Intent intent = new Intent(activity, JshopPromotionRule.class);
        intent.putExtra("id", activity.topicId);
        // A non-empty subtitle takes priority over the topic name as the name extra; the rule
        // detail extra carries the topic title.
        if(TextUtils.isEmpty(activity.topicSubtitle)){
            intent.putExtra("name", activity.topicName);
        }else{
            intent.putExtra("name", activity.topicSubtitle);
        }
        intent.putExtra("ruleDetail", activity.topicTitle);
        activity.startActivity(intent);
    }
}

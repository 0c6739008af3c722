/*
 * Updates the activity's message badge from main-thread messages. Codes 1003 and 1006 ask the
 * activity to refresh the message count or state. Code 9999 carries a Bundle with style and num
 * that selects a dot, a capped number badge or no badge. Along with the views, the handler writes
 * messageStyle, messageCount, showMessageDot and hasNewMessage on the activity, and other code can
 * read these fields as badge state.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MessageBadgeHandler extends Handler {

    final JShopBaseMainActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1003:
                activity.refreshMessageCount();
                break;
            case 1006:
                activity.refreshMessageState();
                break;
            case 9999:
                // Nothing changes when badges are disabled or the dot or number views are not yet
                // available.
                if (activity.messageBadgeDisabled || activity.messageDot == null || activity.messageNumberLayout == null) {
                    return;
                }
                int num;
                Bundle data = msg.getData();
                if (data != null) {
                    int style = data.getInt("style");
                    // messageStyle is recorded before the branches, so styles with no matching
                    // branch still update it.
                    activity.messageStyle = style;
                    num = data.getInt("num");
                    // Style 1 shows a plain dot, hides the number, and stores -1 instead of a
                    // count.
                    if (style == 1) {
                        activity.messageCount = -1;
                        activity.showMessageDot = true;
                        activity.messageDot.setVisibility(View.VISIBLE);
                        activity.messageNumberLayout.setVisibility(View.GONE);
                    } else if (style == 0 && num > 0) {
                        activity.messageCount = num;
                        activity.showMessageDot = false;
                        // num is already positive in this branch, so hasNewMessage becomes true.
                        if (activity.messageCount > 0) {
                            activity.hasNewMessage = true;
                        } else {
                            activity.hasNewMessage = false;
                        }
                        activity.messageDot.setVisibility(View.GONE);
                        if (num <= 9) {
                            activity.messageNumberText.setText(String.valueOf(num));
                        } else {
                            activity.messageNumberText.setText("9+");
                        }
                        activity.updateMessageNumberAnim(activity.messageNumberLayout);
                    } else if (style == 4 && num > 0) {
                        activity.messageCount = num;
                        activity.showMessageDot = false;
                        if (activity.messageCount > 0) {
                            activity.hasNewMessage = true;
                        } else {
                            activity.hasNewMessage = false;
                        }
                        activity.messageDot.setVisibility(View.GONE);
                        if (num > 99) {
                            activity.messageNumberText.setText("99+");
                        } else {
                            activity.messageNumberText.setText(String.valueOf(num));
                        }
                        activity.updateMessageNumberAnim(activity.messageNumberLayout);
                    } else if (style == 2) {
                        activity.messageCount = 0;
                        activity.showMessageDot = false;
                        activity.hasNewMessage = false;
                        activity.messageDot.setVisibility(View.GONE);
                        activity.messageNumberLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    MessageBadgeHandler(JShopBaseMainActivity activity) {
        this.activity = activity;
    }
}

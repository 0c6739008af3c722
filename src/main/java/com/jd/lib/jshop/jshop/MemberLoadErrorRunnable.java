/*
 * Shows the member page's error state after a failed load. It hides loading and content, labels
 * the retry button and wires it to reload member info, and sets the empty-state image and no-data
 * text.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.R;

final class MemberLoadErrorRunnable implements Runnable {
    final MemberInfoListener parent;

    MemberLoadErrorRunnable(MemberInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        JshopMemberActivity.hideLoading(parent.activity);
        JshopMemberActivity.hideContent(parent.activity);
        // 显示页面刷新点击按钮
        parent.activity.retryButton.setText(parent.activity.getString(R.string.loading_error_again));
        parent.activity.retryButton.setOnClickListener(new RetryClickListener2(this));
        parent.activity.emptyLayout.setBackgroundResource(com.weltetia.common.R.drawable.y_04);
        parent.activity.emptyText.setText(parent.activity.getString(R.string.no_data));
    }
}

/*
 * When the React root view first reports a non-zero size while popupVisible is false, centers it
 * at that size and, 500 ms later, starts the scale-in through CenterPostTask.
 */
package com.jd.lib.jshop;

import android.widget.RelativeLayout;

import com.jd.lib.jshop.template.floor.template.TemplateReactRootView;

/**
 * React 根视图尺寸回调：居中布局并延迟显示弹层
 */
final class ReactCenterListener implements TemplateReactRootView.SizeCallback {
    final JShopActivityActivity activity;

    ReactCenterListener(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        // Zero or negative sizes are skipped, and the popupVisible check keeps later size changes
        // from repeating the centering and animation.
        if (width > 0 && height > 0 && !activity.popupVisible) {
            JShopActivityActivity.markPopupVisible(activity);
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(width, height);
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
            params.addRule(13);
            activity.reactRootView.setLayoutParams(params);
            activity.handler.postDelayed(new CenterPostTask(this), 500L);
        }
    }
}

/*
 * Sizes the React root view and the floating event layout to the reported size, pins the floating
 * layout to the parent's right and bottom edges a quarter of the app height up, makes it visible
 * and sends the popup exposure with the data captured at construction.
 */
package com.jd.lib.jshop;

import android.view.View;
import android.widget.RelativeLayout;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.template.floor.template.TemplateReactRootView;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * React 根视图尺寸回调：设置布局并显示右下角浮层
 */
final class ReactSizeListener implements TemplateReactRootView.SizeCallback {
    final JShopActivityActivity activity;
    final JDJSONObject data;
    final JDJSONObject json;

    ReactSizeListener(JShopActivityActivity self, JDJSONObject data, JDJSONObject json) {
        activity = self;
        this.data = data;
        this.json = json;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        // Non-positive sizes are ignored; there is no once-only guard, so each valid size change
        // sends the exposure again.
        if (width > 0 && height > 0) {
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(width, height);
            activity.reactRootView.setLayoutParams(params);
            // A separate params object is used for the floating layout so the root view's params
            // are not changed by the rules below.
            params = new android.widget.RelativeLayout.LayoutParams(width, height);
            // Rules 11 and 12 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM.
            params.addRule(11);
            params.addRule(12);
            // With an app height of 2000 px the bottom margin is 500 px.
            params.bottomMargin = DPIUtil.getAppHeight(activity) / 4;
            activity.floatingEventLayout.setLayoutParams(params);
            activity.floatingEventLayout.setVisibility(View.VISIBLE);
            activity.sendPopupExposure(data, json);
        }
    }
}

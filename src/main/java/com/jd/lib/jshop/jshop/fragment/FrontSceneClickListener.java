/*
 * Handles a tap on the page number indicator: hides it, resets its top value to 1 and its front
 * scene, and, when hosted by JShopBaseMainActivity, switches the host to tab index 1.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

/**
 * 页码指示器点击事件监听器 - 回到第一页
 */
final class FrontSceneClickListener implements View.OnClickListener {

    final JShopNewFragment fragment;

    FrontSceneClickListener(JShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.checkPendingPv();
        fragment.pageNumSwitch.setVisibility(View.GONE);
        fragment.pageNumSwitch.setTopValue(1);
        fragment.pageNumSwitch.changeToFrontScenes();
        // Under any other host activity only the indicator is reset and no tab switch happens.
        if (fragment.getActivity() instanceof JShopBaseMainActivity) {
            ((JShopBaseMainActivity) fragment.getActivity()).switchTab(
                new TabParams.Builder()
                    .setTabIndex(1)
                    .build()
            );
        }
    }
}

/*
 * Shows the one-time loft guide, a mask plus an icon that slides down, and then applies the shop's
 * base config and calls afterLoftGuide.
 */
package com.jd.lib.jshop.jshop;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.weltetia.sdk.utils.DPIUtil;

final class LoftGuideRunnable implements Runnable {
    LoftGuideRunnable(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    final JShopBaseMainActivity activity;

    @Override
    public final void run() {
        // The loft guide is shown only once
        if (activity.loftGuideMask != null && JumpHelper.getBooleanFromPreference("jshop_show_loft_guide", true)) {
            // The flag is cleared before anything is shown, so every later run skips the guide.
            JumpHelper.putBooleanToPreference("jshop_show_loft_guide", false);
            activity.loftGuideMask.setVisibility(View.VISIBLE);
            activity.loftGuideIcon.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.loftGuideIcon.getLayoutParams();
            lp.topMargin = DPIUtil.dip2px(215);
            // The icon sits right of centre at half the app width plus dip2px(20); with a width of
            // 1080 and dip2px(20) giving 60, the margin is 600.
            lp.leftMargin = DPIUtil.getAppWidth(activity.getThisActivity()) / 2 + DPIUtil.dip2px(20);
            activity.loftGuideIcon.setLayoutParams(lp);

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(activity.loftGuideIcon, View.TRANSLATION_Y, 0.0f, DPIUtil.dip2px(180));
            anim1.setDuration(1200);
            // One repeat plays the 1200 ms slide twice, and the listener resets the icon after
            // both plays end.
            anim1.setRepeatCount(1);
            anim1.addListener(new LoftAnimatorListener(this));
            anim1.start();
        }
        // Runs whether or not the guide was shown.
        activity.applyPageConfig(activity.shopInfo.baseConfig);
        activity.afterLoftGuide();
    }
}

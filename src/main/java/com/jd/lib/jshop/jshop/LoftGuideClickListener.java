/*
 * Click handler for the loft guide. It stores false under jshop_show_loft_guide, hides the guide
 * mask, stops and hides the guide icon, then calls jumpToSecondFloor on the activity.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class LoftGuideClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    LoftGuideClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The preference is written first, so the guide is turned off even if a later step fails.
        JumpHelper.putBooleanToPreference("jshop_show_loft_guide", false);

        // Null checks let the click work whether or not the guide views were created.
        if (this.activity.loftGuideMask != null && this.activity.loftGuideMask.getVisibility() == View.VISIBLE) {
            this.activity.loftGuideMask.setVisibility(View.GONE);
        }

        if (this.activity.loftGuideIcon != null && this.activity.loftGuideIcon.getVisibility() == View.VISIBLE) {
            // The icon's animation is cleared before it is hidden.
            this.activity.loftGuideIcon.clearAnimation();
            this.activity.loftGuideIcon.setVisibility(View.GONE);
        }

        // The guide leads to the second floor.
        this.activity.jumpToSecondFloor();
    }
}

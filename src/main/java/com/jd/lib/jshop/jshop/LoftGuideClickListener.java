package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class LoftGuideClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    LoftGuideClickListener(JShopBaseMainActivity atyToken) {
        this.activity = atyToken;
    }

    @Override
    public final void onClick(View paramView) {
        // The guide flag is stored as false first, so it stays false even if a later step throws.
        JumpHelper.putBooleanToPreference("jshop_show_loft_guide", false);

        if (this.activity.loftGuideLayout != null && this.activity.loftGuideLayout.getVisibility() == View.VISIBLE) {
            this.activity.loftGuideLayout.setVisibility(View.GONE);
        }

        if (this.activity.loftGuideAnimView != null && this.activity.loftGuideAnimView.getVisibility() == View.VISIBLE) {
            // The animation is cleared before the view is hidden.
            this.activity.loftGuideAnimView.clearAnimation();
            this.activity.loftGuideAnimView.setVisibility(View.GONE);
        }

        // shopInfo and its loftInfo must be non-null by the time this runs.
        JShopBaseMainActivity.access$4600(this.activity, this.activity.shopInfo.loftInfo.loftId, this.activity.loftGuideData);
    }
}

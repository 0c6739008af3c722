/*
 * Brings the fragment's concern button background and concerned flag in line with
 * shopEntity.followed, picking the yes or no concern selector.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.R;

/**
 * 收藏状态更新 Runnable
 */
final class FavoriteStateRunnable implements Runnable {

    final DynamicListLoader owner;

    FavoriteStateRunnable(DynamicListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The body runs only while scrollFlag is false, and setScrollFlag is invoked on the
        // fragment before concerned and the background are updated.
        if (!owner.fragment.scrollFlag) {
            JShopIndependentDynamicFragment.setScrollFlag(owner.fragment);
            // concerned and the button background are both taken from shopEntity.followed, so
            // they always agree.
            owner.fragment.concerned = owner.fragment.shopEntity.followed;

            if (owner.fragment.shopEntity.followed) {
                owner.fragment.concernButton.setBackgroundResource(R.drawable.jshop_faverite_concern_yes_selector);
            } else {
                owner.fragment.concernButton.setBackgroundResource(R.drawable.jshop_faverite_concern_no_selector);
            }
        }
    }
}

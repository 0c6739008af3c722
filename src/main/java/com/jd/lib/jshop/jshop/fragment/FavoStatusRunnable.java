/*
 * Applies the favored flag captured by its FavoCallback: the icon gets the yes or no concern
 * selector and the fragment's concerned flag is set to the same value, so the two match.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.R;

/**
 * 收藏状态更新 Runnable
 */
final class FavoStatusRunnable implements Runnable {

    final FavoCallback owner;

    FavoStatusRunnable(FavoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.favored) {
            owner.icon.setBackgroundResource(R.drawable.jshop_faverite_concern_yes_selector);
            owner.fragment.concerned = true;
        } else {
            owner.icon.setBackgroundResource(R.drawable.jshop_faverite_concern_no_selector);
            owner.fragment.concerned = false;
        }
    }
}

/*
 * Posted task that makes the fragment's pageNumSwitch visible and then calls changeToPostScenes on
 * it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ShowPostScenesRunnable implements Runnable {
    final JShopNewFragment newFragment;

    ShowPostScenesRunnable(JShopNewFragment frag) {
        newFragment = frag;
    }

    @Override
    public final void run() {
        newFragment.pageNumSwitch.setVisibility(View.VISIBLE);
        newFragment.pageNumSwitch.changeToPostScenes();
    }
}

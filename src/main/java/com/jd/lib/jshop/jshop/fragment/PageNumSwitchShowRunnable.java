package com.jd.lib.jshop.jshop.fragment;

/**
 * Ends the brief hiding of the page switch (hidePageNumSwitchBriefly): the list has come to rest
 * far down, so the switch comes back as the back-to-top arrow.
 */
final class PageNumSwitchShowRunnable implements Runnable {
    final JShopNewFragment fragment;

    PageNumSwitchShowRunnable(JShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.pageNumSwitch.changeToPostScenes();
        fragment.pageNumSwitch.setAlpha(1.0F);
    }
}

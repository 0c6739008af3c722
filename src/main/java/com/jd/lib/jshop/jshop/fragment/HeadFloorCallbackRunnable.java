/*
 * Runnable that tells the fragment's mainActivityListener the menu changed. It does nothing when
 * no listener is set.
 */
package com.jd.lib.jshop.jshop.fragment;

final class HeadFloorCallbackRunnable implements Runnable{
    final JShopHeadFloorFragment fragment;

    HeadFloorCallbackRunnable(JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public final void run() {
        if (fragment.mainActivityListener != null)
            fragment.mainActivityListener.onMenuChanged();
    }
}

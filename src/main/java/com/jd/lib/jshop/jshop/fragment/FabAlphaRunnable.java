/*
 * Makes the back-to-top button fully opaque again; resetFabAlpha posts it 350 ms after setting the
 * alpha to 0.
 */
package com.jd.lib.jshop.jshop.fragment;

final class FabAlphaRunnable implements Runnable {
    final PromotionKitLoader loader;

    FabAlphaRunnable(PromotionKitLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.fragment.topSwitch.setAlpha(1f);
    }
}

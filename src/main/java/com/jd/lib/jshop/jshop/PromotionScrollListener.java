/*
 * Concrete scroll callbacks of the promotion loader: they update its scrolling and fling flags,
 * apply adapter refreshes held back during scrolling, and request the next page at the bottom or
 * on the first drag.
 */
package com.jd.lib.jshop.jshop;

 final class PromotionScrollListener extends ShopPromotionNextPageLoader.ScrollGestureListener {
	final ShopPromotionNextPageLoader owner;

	PromotionScrollListener(ShopPromotionNextPageLoader loader) {
		// The qualified super call is needed because ScrollGestureListener is an inner class and
		// must be tied to this loader instance.
		loader.super((byte) 0);
		owner = loader;
	}

	@Override
	public final void onReachBottom() {
        if (!owner.destroyed && !owner.lastPage) {
            owner.tryShowNextPage();
        }
	}

    @Override
    public final void onScrollFling() {
        owner.flinging = true;
    }

    @Override
    public final void onScrollIdle() {
        owner.scrolling = false;
        owner.flinging = false;
        if (!owner.destroyed) {
            // A refresh that refreshAdapter held back while scrolling is applied once here, to
            // whichever adapter the current mode uses.
            if (owner.pendingRefresh) {
                owner.pendingRefresh = false;
                if (owner.isSecondMode()) {
                    if (owner.secondAdapter != null)
                        owner.secondAdapter.notifyDataSetChanged();
                } else {
                    if (owner.adapter != null)
                        owner.adapter.notifyDataSetChanged();
                }
            }
            checkBottomReached();
        }
    }

    @Override
    public final void onScrollDragging() {
        // On a non-Wi-Fi connection a drag starts an early page request, but only if no next-page
        // attempt has happened yet, since tryShowNextPage also sets tryShown.
        if (!owner.lastPage && !owner.wifi && !owner.tryShown) {
            owner.tryShown = true;
            owner.tryShowNextPage();
        }
    }
}

/*
 * Delayed check after a page is shown: when the list's child views cover all loaded items, it asks
 * the loader for another page.
 */
package com.jd.lib.jshop.jshop;

final class DeferredShowTask implements Runnable {
	final ShopPromotionNextPageLoader owner;

	DeferredShowTask(ShopPromotionNextPageLoader loader) {
		owner = loader;
	}

	@Override
	public final void run() {
		if (owner.adapterView != null
				&& owner.itemList.size() <= owner.adapterView.getChildCount()) {
			owner.tryShowNextPage();
		}
	}
}

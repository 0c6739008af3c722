/*
 * Deferred check for the search-word controller: when the list's child views cover all items,
 * applies the pending show of the next page.
 */
package com.jd.lib.jshop.jshop;

final class PendingShowTask implements Runnable {
	final SearchWordController owner;

	PendingShowTask(SearchWordController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		if (owner.listView != null && owner.items != null
				&& owner.items.size() <= owner.listView.getChildCount()) {
			owner.applyPendingShow();
		}
	}
}

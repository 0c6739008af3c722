/*
 * Runnable for the search-word controller that detaches its footer view from the footer list, when
 * one is set, then calls resetFooter on the controller.
 */
package com.jd.lib.jshop.jshop;

final class RemoveFooterTask implements Runnable {
	final SearchWordController owner;

	RemoveFooterTask(SearchWordController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		if (owner.footerListView != null) {
			owner.footerListView.removeFooterView(owner.footerView);
		}

		SearchWordController.resetFooter(owner);
	}
}

/*
 * Applies a parsed response for the search-word controller: a null list shows the empty state, a
 * page already tagged with the current mark is dropped, and otherwise the page is shown once the
 * controller reports it is ready.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;

final class ShowNextPageTask implements Runnable {
	final SearchWordController owner;
	final ArrayList itemList;
	final HttpResponse response;

	ShowNextPageTask(SearchWordController controller, ArrayList list, HttpResponse httpResponse) {
		owner = controller;
		itemList = list;
		response = httpResponse;
	}

	@Override
	public final void run() {
		if (!owner.destroyed) {
			if (itemList == null) {
				owner.showEmptyState();
			} else {
				try {
					// The page index comes from the response's moreParams; if reading it fails,
					// the error is logged and the page is still processed.
					Integer pageIndex = (Integer) response.getMoreParams().get(owner.pageKey);
					synchronized (owner.pageMarks) {
						// Marks are compared by identity, so finding the same object for this page
						// means it was already applied.
						if(owner.currentMark == owner.pageMarks.get(pageIndex)) {
							return;
						}

						owner.pageMarks.put(pageIndex, owner.currentMark);
					}
				} catch (Exception e) {
					if(OKLog.E) {
						OKLog.e("FastjsonNextPageLoaderForShopDynamic", e);
					}
				}

				if(SearchWordController.isReadyToShow(owner)) {
					if(OKLog.D) {
						OKLog.d("Temp", "show now -->> ");
						System.err.println("showNextPage(itemList)");
					}

					SearchWordController.showNextPage(owner, itemList);
				}
			}
		}
	}
}

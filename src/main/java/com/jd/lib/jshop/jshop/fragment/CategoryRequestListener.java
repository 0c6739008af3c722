/*
 * Listens to the promotion-category request of a JShopProFragment. A failure clears hasPromotions
 * and shows the empty state at once, while a finished response is posted for parsing by
 * CategoryResponseRunnable.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CategoryRequestListener implements HttpGroup.OnAllListener {
    final JShopProFragment proFragment;

    CategoryRequestListener(JShopProFragment frag) {
        proFragment = frag;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onError(HttpError httpError) {
        // Cleared before showEmptyState so the flag agrees with the empty view.
        proFragment.hasPromotions = false;
        proFragment.showEmptyState();
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        proFragment.post(new CategoryResponseRunnable(this, httpResponse));
    }
}

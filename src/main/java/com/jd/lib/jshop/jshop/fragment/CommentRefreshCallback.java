/*
 * On dismissal, sets the page fragment's pendingRefresh flag and leaves the reload itself to other
 * code.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshopcore.jshop.utils.DismissCallback;

final class CommentRefreshCallback implements DismissCallback {

    final DynamicItemAdapter parent;

    CommentRefreshCallback(DynamicItemAdapter adp) {
        this.parent = adp;
    }

    @Override
    public final void onDismiss() {
        parent.loader.fragment.pendingRefresh = true;
    }
}

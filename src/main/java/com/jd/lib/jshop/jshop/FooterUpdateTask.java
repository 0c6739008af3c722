/*
 * Runs on the activity's thread, posted by the loader's setLoading, to show the loading footer
 * while a request runs and remove it afterwards.
 */
package com.jd.lib.jshop.jshop;

import android.widget.ListView;

final class FooterUpdateTask implements Runnable {
    final ShopPromotionNextPageLoader owner;
    final boolean showFooter;

    FooterUpdateTask(ShopPromotionNextPageLoader loader, boolean showFooter) {
        owner = loader;
        this.showFooter = showFooter;
    }

    @Override
    public final void run() {
        // While loading, the footer is added only when items are already shown and the view is a
        // ListView; removing all footers first keeps a single copy attached.
        if (showFooter) {
            if (owner.itemList != null && owner.itemList.size() > 0) {
                if (owner.adapterView != null && owner.adapter != null
                        && owner.adapterView instanceof ListView
                        && owner.footerView != null) {
                    owner.adapter.removeAllFooterView();
                    owner.adapter
                            .addFooterView((ListView) owner.adapterView, owner.footerView);
                }
            }
        } else if (owner.adapterView != null && owner.adapter != null
                && owner.adapterView instanceof ListView
                && owner.footerView != null) {
            owner.adapter.removeAllFooterView();
        }
    }
}

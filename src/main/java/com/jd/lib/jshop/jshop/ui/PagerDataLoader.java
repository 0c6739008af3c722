/*
 * Runnable that loads products into a JShopVideoProductViewPager, stores in currentPage how many
 * three-item pages they fill, and then runs the pager's postRunnable.
 */
package com.jd.lib.jshop.jshop.ui;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class PagerDataLoader implements Runnable {
    final JShopVideoProductViewPager pager;
    final ArrayList items;
    PagerDataLoader(JShopVideoProductViewPager pager, ArrayList items) {
        this.pager = pager;
        this.items = items;
    }

    @Override
    public final void run() {
        if (Log.D) {
            Log.d("TAG", " -->> post run:" + " begin");
        }
        if (items != null && items.size() > 0) {
            int size = items.size();
            int maxNum = 12;
            int itemCount = size <= maxNum ? size : maxNum;
            // This is the ceiling of itemCount/3, with at most 12 items counted: 7 items give 2+1
            // = 3, and 20 items are capped to 12 and give 4.
            int colNum = itemCount / 3 + (itemCount % 3 == 0 ? 0 : 1);
            pager.currentPage = colNum;
            pager.setProducts(items);
        }

        // This runs even when items is null or empty.
        if (pager.postRunnable != null) {
            pager.postRunnable.run();
        }
    }
}

/*
 * Runs on the loader's handler once a page response arrives. It parses the products, stores the
 * server's paging info, and packs products two per row into the loader's nextItems. The rows are
 * shown at once only when a reset is pending, with the list cleared first on page one; otherwise
 * they wait in nextItems for the next tryShowNextPage call.
 */
package com.jd.lib.jshop.template;

import android.util.Log;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.mvp.bean.PageInfo;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.JshopTwoProductFloorItem;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

final class PageResultTask implements Runnable {

    final HttpResponse response;
    final PagedFloorLoader loader;

    PageResultTask(PagedFloorLoader loader, HttpResponse response) {
        this.loader = loader;
        this.response = response;
    }

    @Override
    public final void run() {
        final ArrayList<?> list = loader.parseResponse(response);
        final JDJSONObject json = response.getFastJsonObject();
        if (json != null) {
            JDJSONObject pageJson = json.optJSONObject("result");
            if (pageJson != null) {
                // A response without a result object keeps the previous pageInfo, so the has-next
                // check in showNextPage uses whatever was last stored.
                loader.pageInfo = PageInfo.parse(pageJson);
                loader.pageCount = loader.pageInfo.pageCount;
            }
        }

        if (list != null && list.size() > 0) {
            // Pairs neighbours into rows: with 5 products size is 2, giving rows (0,1) and (2,3),
            // and product 4 then gets a row of its own; a null or empty list leaves nextItems as
            // it was.
            int size = list.size() / 2;
            loader.nextItems = new ArrayList<>();
            for (int a = 0; a < size; a++) {
                JshopProduct one = (JshopProduct) list.get(a * 2);
                JshopProduct two = (JshopProduct) list.get(a * 2 + 1);
                loader.nextItems.add(new JshopTwoProductFloorItem(one, two, a * 2, a * 2 + 1));
            }
            //奇数个单独处理
            if (size * 2 < list.size()) {
                JshopProduct one = (JshopProduct) list.get(size * 2);
                // The lone product's partner is null and its second index is 0.
                loader.nextItems.add(new JshopTwoProductFloorItem(one, null, size * 2, 0));
            }
        }
        final boolean doReset;
        // resetPending is consumed once. Without it, the parsed rows only wait in nextItems for
        // tryShowNextPage.
        if (loader.resetPending) {
            loader.resetPending = false;
            doReset = true;
        } else {
            doReset = false;
        }
        if (doReset) {
            // Only a first-page reset drops the old rows; later pages are appended to them.
            if (loader.pageNumber == 1) {
                loader.items.clear();
                Log.w("NextPageLoader4Main", "  ====>> page one , clear list");
            } else {
                Log.w("NextPageLoader4Main", "  ====>> not page one");
            }
            loader.showNextPage(loader.nextItems);
        }
    }
}

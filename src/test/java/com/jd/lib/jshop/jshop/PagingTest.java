/*
 * A small NextPageLoader2 subclass loads a shop search from the local shop server, and the test
 * drives it page by page as a scrolling list would. Results land through the main looper, so
 * waitFor sleeps and idles until enough items are shown. The test checks the page number, the
 * last-page flag and that sort 3 gives non-decreasing prices across both pages.
 */
package com.jd.lib.jshop.jshop;

import android.os.Looper;
import android.widget.ListView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NextPageLoader2 pages a sorted product search to its last page, as the product list asks it. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    /** Reads the wares of a searchWare answer, as the product list's loader does. */
    static final class WareLoader extends NextPageLoader2 {
        WareLoader(MyActivity activity, JSONObject params) {
            // Passes searchWare as the function and the search fields as its parameters.
            super(activity, activity.getHttpGroupaAsynPool(), new ListView(activity), null, "searchWare", params);
            host = Configuration.getJshopHost();
            // The server pages by pageIdx, and the large page size gives 20 wares per page, as the
            // test below finds.
            pageParam = "pageIdx";
            setLargePageSize();
        }

        protected void onLoadError() {
        }

        protected void onLoadingChanged(boolean empty) {
        }

        /**
         * Each ware stays a JSON object, from which the price check below reads jdPrice.
         */
        protected ArrayList<?> parseResponse(HttpResponse response) {
            ArrayList<Object> wares = new ArrayList<>();
            JDJSONArray array = response.getFastJsonObject().optJSONObject("result").optJSONArray("wareInfo");
            for (int i = 0; i < array.size(); i++) {
                wares.add(array.optJSONObject(i));
            }
            return wares;
        }

        void waitFor(int shown) throws InterruptedException {
            // Gives up after at most 200 rounds of 25 ms, about 5 seconds, without failing; the
            // asserts after it report any shortfall.
            for (int i = 0; i < 200 && showItemList.size() < shown; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void pagesASortedSearchUpToTheLastPage() throws Exception {
        ShopServer.start();
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        WareLoader loader = new WareLoader(activity, new JSONObject().put("shopId", "1001").put("searchType", "3").put("sort", "3"));

        loader.showPageOne();
        loader.waitFor(20);
        assertEquals(20, loader.showItemList.size());
        assertEquals(1, loader.pageNum.intValue());
        assertFalse(loader.lastPage);

        // the list reaches its end: the second and last page (13 of the shop's 33 products)
        loader.scrollListener.onReachBottom();
        loader.waitFor(33);
        assertEquals(33, loader.showItemList.size());
        assertTrue(loader.lastPage);
        // Reaching the bottom again after the last page fetches nothing, so pageNum stays 2.
        loader.scrollListener.onReachBottom();
        assertEquals(2, loader.pageNum.intValue());

        // sort 3 is price ascending across the pages
        for (int i = 1; i < loader.showItemList.size(); i++) {
            double before = ((JDJSONObject) loader.showItemList.get(i - 1)).optDouble("jdPrice");
            assertTrue(((JDJSONObject) loader.showItemList.get(i)).optDouble("jdPrice") >= before);
        }
    }
}

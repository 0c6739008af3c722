/*
 * Covers rules of the shop core library under Robolectric: how a flash-sale floor is built from
 * server JSON and its button statuses set from the server time, how products of one group are
 * paired, what three small utilities return, and how the custom app bar collapses and expands
 * against scrolling content. Each test builds its own input from literal JSON or views, so the
 * tests share no state apart from the ShopConfig singleton.
 */
package com.jd.lib.jshopcore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.JShopNewProduct;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItemFactory;
import com.jd.lib.jshopcore.jshop.Entity.JshopMiaoShaFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionEntity;
import com.jd.lib.jshopcore.jshop.Entity.ProductPair2;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.design.AppBarLayout;
import com.jd.lib.jshopcore.jshop.design.CoordinatorLayout;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The flash-sale floor's statuses, pairing, the small utils and the collapsing app bar. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Test
    public void flashSaleFloorSetsButtonStatusFromServerTime() {
        // Three SKUs per promotion: a priced one with status 0, one with status 1 and subStatus 1,
        // and a bare one. Pairing them two by two gives pairs (1,2) and (3, none).
        String skus = "\"skuList\":[{\"wareId\":\"1\",\"promoPrice\":\"5\",\"status\":0},{\"wareId\":\"2\",\"status\":1,\"subStatus\":1},{\"wareId\":\"3\"}]";
        // Template 131 yields the flash-sale floor item, as the cast shows. The server time is two
        // hours into promotion 7, one hour before promotion 8 begins, and promotion 9 has no end
        // time.
        JshopMiaoShaFloorItem floor = (JshopMiaoShaFloorItem) JshopFloorItemFactory.createFloorItem(ShopConfig.getInstance(),
                JDJSONObject.parseObject("{\"templateId\":131,\"dsConfig\":{\"configs\":{\"serverTime\":\"2026-01-01 12:00:00\","
                        + "\"promotions\":[{\"promotionId\":7,\"beginTime\":\"2026-01-01 10:00:00\",\"endTime\":\"2026-01-01 14:00:00\"," + skus + "},"
                        + "{\"promotionId\":8,\"beginTime\":\"2026-01-01 13:00:00\",\"endTime\":\"2026-01-01 14:00:00\"," + skus + "},"
                        + "{\"promotionId\":9,\"beginTime\":\"2026-01-01 13:00:00\"," + skus + "}]}}}"));
        // Only two of the three promotions are kept; the one with no end time is the one left out.
        assertEquals(2, floor.getConfig().promotions.size());
        JshopPromotionEntity running = floor.getConfig().promotions.get(0);
        assertEquals(2, running.productPairs.size());
        // The expected status codes differ for the running and the upcoming promotion, so the
        // button status depends on the server time as well as on each SKU's own status fields.
        assertEquals(11004, running.productPairs.get(0).leftProduct.mBtnStatus.status);
        assertEquals(11005, running.productPairs.get(0).rightProduct.mBtnStatus.status);
        assertNull(running.productPairs.get(1).rightProduct);
        // Remaining time runs from the server time to the end time: four hours after the start
        // minus the two hours already gone, which is 7,200,000 ms.
        assertEquals(4 * 3600_000L - 2 * 3600_000L, running.getRemainingMillis());
        JshopPromotionEntity coming = floor.getConfig().promotions.get(1);
        assertEquals(11002, coming.productPairs.get(0).leftProduct.mBtnStatus.status);
        assertEquals(11003, coming.productPairs.get(0).rightProduct.mBtnStatus.status);
        // A flash-sale template with an empty promotion list produces no floor item at all, rather
        // than an empty floor.
        assertNull(JshopFloorItemFactory.createFloorItem(ShopConfig.getInstance(),
                JDJSONObject.parseObject("{\"templateId\":131,\"dsConfig\":{\"configs\":{\"promotions\":[]}}}")));
    }

    @Test
    public void neighboursOfOneGroupArePaired() {
        ArrayList<JShopNewProduct> products = new ArrayList<>();
        // Group keys A, A, B, A: the two leading As pair up, B stands alone because its neighbour
        // differs, and the last A stands alone, giving three pairs.
        for (String key : new String[]{"A", "A", "B", "A"}) {
            products.add(new JShopNewProduct(JDJSONObject.parseObject("{\"groupKey\":\"" + key + "\",\"stock\":0}")));
        }
        ArrayList<ProductPair2> pairs = ProductPair2.pairProducts(products);
        assertEquals(3, pairs.size());
        // Stock 0 maps to SOLDOUT, and the pair records the stock status of its second product as
        // well as its first.
        assertEquals(StockStatus.SOLDOUT, pairs.get(0).secondStockStatus);
        assertEquals("B", pairs.get(1).firstGroupKey);
    }

    @Test
    public void utilsFormatTagsPricesAndStockLook() {
        // The parts are joined with hyphens inside brackets, and the empty third part is written
        // as "null".
        assertEquals("[1-2-null-3]", TagFormatUtils.formatLogTag("1", "2", "", 3));
        // The price gets a currency sign in front; the result is a spannable whose plain text is
        // checked here.
        assertEquals("¥12.5", SpannableUtils.applyStrikethroughSpan("12.5").toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView name = new TextView(activity);
        // For a sold-out item the given color is replaced by the library's grey, while an in-stock
        // item keeps the given color, as the next two checks show.
        ProductStatusViewUtils.setTextViewStatusWithColor(name, StockStatus.SOLDOUT, 0xff000000);
        assertEquals(activity.getResources().getColor(com.weltetia.common.R.color.c_848689), name.getCurrentTextColor());
        ProductStatusViewUtils.setTextViewStatusWithColor(name, StockStatus.INSTOCK, 0xff000000);
        assertEquals(0xff000000, name.getCurrentTextColor());
    }

    @Test
    public void appBarCollapsesBeforeTheContentScrolls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        AppBarLayout bar = new AppBarLayout(activity);
        View header = new View(activity);
        // The 80 px header uses the default scroll flags, so it can scroll away; the 20 px pinned
        // view has flags 0 and stays, which makes the total scroll range 80 and not 100.
        bar.addView(header, new AppBarLayout.LayoutParams(100, 80));
        View pinned = new View(activity);
        AppBarLayout.LayoutParams pinnedParams = new AppBarLayout.LayoutParams(100, 20);
        pinnedParams.setScrollFlags(0);
        bar.addView(pinned, pinnedParams);
        // A height of -2 is wrap content, so the bar measures to 80 + 20 = 100 px and the
        // scrolling content is laid out starting at y = 100.
        coordinator.addView(bar, new CoordinatorLayout.BehaviorLayoutParams(new android.view.ViewGroup.LayoutParams(100, -2)));
        View content = new View(activity);
        CoordinatorLayout.BehaviorLayoutParams contentParams = new CoordinatorLayout.BehaviorLayoutParams(new android.view.ViewGroup.LayoutParams(100, 400));
        contentParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinator.addView(content, contentParams);
        activity.setContentView(coordinator);
        coordinator.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        coordinator.layout(0, 0, 100, 300);
        assertEquals(80, bar.getTotalScrollRange());
        assertEquals(100, content.getTop());

        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.BehaviorLayoutParams) bar.getLayoutParams()).getLayoutBehavior();
        int[] consumed = new int[2];
        // The first pre-scroll of 50 px is fully consumed (offset -50). The second one can consume
        // only the remaining 30 px before reaching -80, and consumed[1] is overwritten with 30.
        behavior.onNestedPreScroll(coordinator, bar, content, 0, 50, consumed, 0);
        behavior.onNestedPreScroll(coordinator, bar, content, 0, 50, consumed, 0);
        assertEquals(30, consumed[1]);
        assertEquals(-80, behavior.getTopAndBottomOffset());
        // With the bar fully collapsed, the content moves up by the same 80 px, from 100 to 20.
        assertEquals(20, content.getTop());
        // A dyUnconsumed of -30 is a downward fling the content couldn't take, so the bar expands
        // by 30, from -80 to -50.
        behavior.onNestedScroll(coordinator, bar, content, 0, 0, 0, -30, 0);
        assertEquals(-50, behavior.getTopAndBottomOffset());
        assertTrue(behavior.onStartNestedScroll(coordinator, bar, content, content, View.SCROLL_AXIS_VERTICAL, 0));
    }
}

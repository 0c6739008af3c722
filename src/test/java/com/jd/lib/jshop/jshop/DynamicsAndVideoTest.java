/*
 * These tests run the shop dynamics feed and the video player against a local shop server held by
 * ShopServerRule, and check both what the screens show and what the server records. The feed
 * helper starts the feed for shop 1001 and waits for a known coupon row, so each test begins with
 * the first page drawn. Likes and coupons are checked on the screen and again by asking the server
 * for the same entry, with await polling until the background request has landed. The video test
 * goes from the launcher through the traffic dialog to the player and its product dialog.
 */
package com.jd.lib.jshop.jshop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.helper.VideoPlayLauncher;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import shopserver.ShopServerRule;
import shopserver.ShopServerTest;

import static com.jd.lib.jshopcore.jshop.utils.NetworkJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dynamics feed and the shop video player, each from its start as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsAndVideoTest {

    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Waiting for the coupon row, not just any row, ensures the first page with that entry is in
     * the adapter before a test reads rows.
     */
    private static JShopDynamicActivity feed() throws InterruptedException {
        JShopDynamicActivity page = Robolectric.buildActivity(JShopDynamicActivity.class,
                new Intent().putExtra("shopId", "1001")).setup().get();
        await(() -> row(page, "Coupon for followers") != null);
        return page;
    }

    /** The feed row of the entry with that title, scrolled into sight. */
    private static View row(JShopDynamicActivity page, String title) {
        ListView list = page.findViewById(R.id.jshop_dynamic_list);
        // The adapter check covers the time before the first load sets one, and only FloorEntity
        // items are matched, so header and footer items are passed over.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FloorEntity && title.equals(((FloorEntity) item).title)) {
                // ListView only has child views for visible positions, so selecting scrolls the
                // row into the window and idling lays it out. Subtracting the first visible
                // position then turns the adapter index into a child index.
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // Null when no entry has the title, which lets await keep polling.
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The entry as the server gives it to the signed-in user. */
    private static FloorEntity onServer(long id) {
        try {
            // Reads page 1 straight from the server rather than the screen, so the test sees the
            // stored liked flag and like count.
            for (FloorEntity entity : FloorEntity.parseList(ShopServerTest.call("getShopActivityPage", "shopId", "1001", "page", 1))) {
                if (entity.dynamicId == id) {
                    return entity;
                }
            }
            return null;
        } catch (Exception e) {
            // A failing call or parse fails the test at once, instead of looking like a missing
            // entry.
            throw new AssertionError(e);
        }
    }

    @Test
    public void feedListsTheShopsEntriesAndALikeNeedsSignInAndCountsOnTheServer() throws Exception {
        JShopDynamicActivity page = feed();
        View first = row(page, "First spring harvest is in");
        assertEquals("First spring harvest is in", text(first, R.id.shop_description));
        assertEquals("¥59.00", text(first, R.id.shop_price));
        assertEquals("1520次浏览", text(first, R.id.browser_num));
        TextView like = first.findViewById(R.id.good_num);

        // Signed out, a tap starts the host's login action and leaves the label as it was.
        like.performClick();
        assertEquals("com.weltetia.host.login", shadowOf(page).getNextStartedActivity().getAction());
        assertEquals("赞", like.getText().toString());

        LoginUserBase.login("ann");
        like.performClick();
        // The label switches to the count at once; the server's record is only awaited afterwards.
        assertEquals("1", like.getText().toString());
        await(() -> onServer(3101).liked);
        assertEquals(1, onServer(3101).likeCount);

        // A second tap takes the like back, returning the label to its word and the server count
        // to 0.
        like.performClick();
        assertEquals("赞", like.getText().toString());
        await(() -> !onServer(3101).liked);
        assertEquals(0, onServer(3101).likeCount);
    }

    private static boolean takenShown(View couponRow) {
        // Whether the coupon shows as taken is read from the drawable resource its right part was
        // built from.
        return shadowOf(couponRow.findViewById(R.id.jshop_dynamic_coupon_right).getBackground()).getCreatedFromResId()
                == R.drawable.jshop_dynamic_coupon_dong_use;
    }

    @Test
    public void couponIsTakenFromItsRowAndTheCouponScreensResultRedrawsIt() throws Exception {
        // the coupon screen's result (request 1234, result 9111) redraws the coupon it names
        JShopDynamicActivity page = feed();
        assertFalse(takenShown(row(page, "Coupon for followers")));
        // The couponId 5102 in the result names the coupon shown in this row, which is why the
        // same row is redrawn.
        page.onActivityResult(1234, 9111, new Intent().putExtra("couponId", 5102L)
                .putExtra("applicability", false).putExtra("couponStatus", 1));
        assertTrue(takenShown(row(page, "Coupon for followers")));

        LoginUserBase.login("ann");
        // A fresh feed after sign-in draws the coupon untaken again, so the take below starts from
        // the server's state.
        JShopDynamicActivity again = feed();
        assertFalse(takenShown(row(again, "Coupon for followers")));
        row(again, "Coupon for followers").findViewById(R.id.shop_coupon).performClick();
        // Taking the coupon from its row starts no other screen.
        assertNull(shadowOf(again).getNextStartedActivity());
        // taken on the server, the feed reloads with it taken
        await(() -> onServer(3103).couponJson.optInt("couponStatus") == 1);
        // A one-element array lets the lambda hand back the row it found, since a lambda can only
        // capture effectively final locals.
        View[] shown = {null};
        await(() -> (shown[0] = row(again, "Coupon for followers")) != null && takenShown(shown[0]));
        assertTrue(takenShown(shown[0]));
    }

    @Test
    public void feedAsksForItsSecondPageWhenDraggedToItsEnd() throws Exception {
        JShopDynamicActivity page = feed();
        ListView list = page.findViewById(R.id.jshop_dynamic_list);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The wrapped adapter holds only the entries, while the outer adapter's count also covers
        // the list's header and footer views.
        assertEquals(10, adapter.getWrappedAdapter().getCount());

        // the user drags the list to its end
        list.setSelection(adapter.getCount() - 3);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // A down at y 400, moves upward in 10-pixel steps to 0 and an up form one drag; event
        // times rise with the distance so the list sees a steady movement.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int y = 390; y >= 0; y -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400 - y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 50, 0, 0));
        // The second page adds two entries, for 12 in all, the last with id 3112.
        await(() -> adapter.getWrappedAdapter().getCount() == 12);
        assertEquals(12, adapter.getWrappedAdapter().getCount());
        assertEquals(3112, ((FloorEntity) adapter.getWrappedAdapter().getItem(11)).dynamicId);
    }

    @Test
    public void videoStartsAfterTheTrafficDialogPlaysItsServedClipAndAddsItsProductToTheCart() throws Exception {
        LoginUserBase.login("ann");
        // Reads the home floors from the server to build the same item the home screen would pass
        // to the launcher.
        JDJSONArray floors = ShopServerTest.call("getShopHomeFloorInfo", "shopId", "1001").optJSONObject("result").optJSONArray("floors");
        JshopVideoPlayerFloorItem item = null;
        for (int i = 0; item == null; i++) { // the shop's first video floor
            JDJSONObject floor = floors.optJSONObject(i);
            item = floor.optInt("templateId") == 133 ? new JshopVideoPlayerFloorItem(floor) : null;
        }
        // A bare host activity is enough to launch from, and its started intents are what the test
        // reads.
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();

        // the clip's duration is read from the server's MP4 header; on mobile data the player starts
        // only once the traffic warning is confirmed
        VideoPlayLauncher.play(host, item);
        // Nothing is started until the dialog is confirmed.
        assertNull(shadowOf(host).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the start that the confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(JShopVideoPlayerActivity.class.getName(), start.getComponent().getClassName());

        // The player is built from the very intent the launcher sent.
        JShopVideoPlayerActivity page = Robolectric.buildActivity(JShopVideoPlayerActivity.class, start).setup().get();
        await(() -> page.videoPlayer.isPlaying());
        assertTrue(page.videoPlayer.isPlaying());
        // One second of looper time moves the shown position to 00:01, while the total 01:35 comes
        // from the clip as served.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01 / 01:35", text(page.videoPlayer, com.weltetia.common.R.id.video_time));
        assertEquals("4个相关商品", text(page.findViewById(R.id.video_product_view), R.id.products_des));

        page.findViewById(R.id.video_product_view).performClick();
        Dialog products = ShadowDialog.getLatestDialog();
        assertTrue(products.isShowing());
        // Adding a product updates the dialog's own cart badge once the server answers, hence the
        // await.
        products.findViewById(R.id.jshop_product_cart).performClick();
        TextView cartCount = products.findViewById(R.id.jshop_product_list_cart_num);
        await(() -> "1".contentEquals(cartCount.getText()));
        assertEquals("1", cartCount.getText().toString());

        // an address the server has no clip at (404) is a load error
        JDJSONObject video = JDJSONObject.parseObject(start.getStringExtra("videoItem"));
        video.put("videoAddress", item.videoAddress + ".missing");
        JShopVideoPlayerActivity missing = Robolectric.buildActivity(JShopVideoPlayerActivity.class,
                new Intent().putExtra("videoItem", video.toJSONString())).setup().get();
        View error = missing.videoPlayer.findViewById(com.weltetia.common.R.id.video_error);
        await(error::isShown);
        assertTrue(error.isShown());
        // After a load error the player is not playing.
        assertFalse(missing.videoPlayer.isPlaying());
    }
}

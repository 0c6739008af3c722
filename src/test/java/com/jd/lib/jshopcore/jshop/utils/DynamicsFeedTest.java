/*
 * Runs the dynamics feed's buyer-show view and logo loading under Robolectric against a local shop
 * server that a JUnit rule manages. The buyer-show test fetches the feed, picks one entry by id,
 * opens it through PriceUtils.showBuyerShow, and checks its header, product and like count. It
 * then checks that liking needs a signed-in user, that the like reaches the server, and that
 * closing the view updates the feed row that opened it. The logo test drives the image-loading
 * listener directly to check how the logo is sized and which fallback icon it gets.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.jd.lib.jshopcore.jshop.ui.JShopBuyerShowView;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServerRule;
import shopserver.ShopServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dynamics feed's buyer show, as a feed row's tap opens it, and the feed's logo loading. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsFeedTest {
    private MyActivity activity;

    /**
     * The rule runs the local shop server for each test, so ShopServerTest.call has an endpoint to
     * reach.
     */
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /**
     * Parses the whole feed and returns the entry with the given dynamic id, or null when no entry
     * matches.
     */
    private static FloorEntity entry(JDJSONObject feed, long id) {
        for (FloorEntity entity : FloorEntity.parseList(feed)) {
            if (entity.dynamicId == id) {
                return entity;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void buyerShowShowsTheEntryAndLikesItForASignedInUser() throws Exception {
        JDJSONObject feed = ShopServerTest.call("getShopActivityPage", "shopId", "1001", "page", 1, "pagesize", 10);
        FloorEntity show = entry(feed, 3102);
        ShopViewHolder row = new ShopViewHolder();
        row.label2Text = new TextView(activity);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        JShopBuyerShowView view = new JShopBuyerShowView(activity, show);
        root.addView(view);
        // The holder's label2Text stands in for the feed row; it is the view that must show the
        // updated like count after the buyer show closes.
        PriceUtils.showBuyerShow(activity, view, row, 1, show, new ShopBriefInfo(feed.optJSONObject("shopInfo")), false, "1");
        assertEquals("2 / 3", text(view, R.id.header_title));
        assertEquals(4, ((ViewPager) view.findViewById(R.id.jshop_buyer_show_vp)).getAdapter().getCount());
        assertEquals("Biluochun green tea 150g", text(view, R.id.jshop_product_name));
        assertEquals("¥ 9.90", text(view, R.id.jshop_product_price));
        assertEquals("赞", text(view, R.id.zan_num));

        // With no user signed in, tapping like starts the login activity instead of liking, and
        // the entry stays unliked.
        view.findViewById(R.id.comment_zan).performClick();
        assertEquals("com.weltetia.host.login", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(show.liked);

        LoginUserBase.login("ann");
        view.findViewById(R.id.comment_zan).performClick();
        // The local count updates at once, but the server request runs in the background.
        assertEquals("1", text(view, R.id.zan_num));
        FloorEntity onServer = null;
        // Polls the feed every 50 ms, up to 100 times (about 5 s), until the entry comes back
        // liked; onServer can only be null if entry 3102 disappears from the feed.
        for (int i = 0; i < 100 && (onServer == null || !onServer.liked); i++) {
            Thread.sleep(50);
            onServer = entry(ShopServerTest.call("getShopActivityPage", "shopId", "1001", "page", 1, "pagesize", 10), 3102);
        }
        assertTrue(onServer.liked);
        assertEquals(1, onServer.likeCount);

        // closing takes the show off the page and brings the feed row's like count up to date
        view.findViewById(R.id.header_close_btn).performClick();
        // Closing posts work to the main looper, so the looper is idled before the view's removal
        // and unlock are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getParent());
        assertFalse(view.locked);
        assertEquals("1", row.label2Text.getText().toString());
    }

    @Test
    public void feedLogoTakesTheImagesShapeOrShowsTheEntrysKind() {
        ShopViewHolder holder = new ShopViewHolder();
        holder.logoImage = new SimpleDraweeView(activity);
        holder.logoImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        FloorEntity entry = new FloorEntity();
        // The fallback icon depends on shopType; 16 is expected to give the buyer-show icon when
        // loading fails.
        entry.shopType = 16;
        CouponImageLoadingListener listener = new CouponImageLoadingListener(holder, activity, entry);

        // A 200 × 100 bitmap is fitted to a fixed height of 19 dp, and its 2:1 shape sets the
        // width to twice that.
        listener.onLoadingComplete("logo", holder.logoImage, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        ViewGroup.LayoutParams params = holder.logoImage.getLayoutParams();
        assertEquals(DPIUtil.dip2px(19), params.height);
        assertEquals(DPIUtil.dip2px(19) * 2, params.width);

        listener.onLoadingFailed("logo", holder.logoImage, null);
        assertEquals(R.drawable.jshop_dynamic_buyer_show, shadowOf(holder.logoImage.getBackground()).getCreatedFromResId());
        // a kind without an icon keeps the loading placeholder
        entry.shopType = 14;
        // onLoadingStarted sets the placeholder background, and a later failure for a type without
        // its own icon leaves that placeholder in place.
        listener.onLoadingStarted("logo", holder.logoImage);
        listener.onLoadingFailed("logo", holder.logoImage, null);
        assertEquals(R.drawable.jshop_jd_logo, shadowOf(holder.logoImage.getBackground()).getCreatedFromResId());
    }
}

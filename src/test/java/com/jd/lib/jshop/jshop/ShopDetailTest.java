/*
 * Robolectric tests for the shop detail page and the pages it opens: the business licence, the
 * brand grid, the member page and the recommended products. Each test starts a page with shop
 * extras, waits for the network answer with the shared await, and checks shown texts found by id.
 * `ShopServerTest.call` reads or changes the server's state directly. The server sees a follow
 * made on the page, and the next member page sees a follow made through the server.
 */
package com.jd.lib.jshop.jshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.mvp.JShopRecommendProductActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServerRule;
import shopserver.ShopServerTest;

import static com.jd.lib.jshopcore.jshop.utils.NetworkJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop detail page and the pages it and the shop open: brands, licence, member and recommended products. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /** The shown texts of the views with that id, in layout order. */
    private static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        // `isShown` holds only when the view and all its parents are visible and attached. Hidden
        // views are skipped, but their children are still visited and fail the same check. A view
        // with this id that is not a TextView is ignored.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    private static List<String> texts(Activity page, int id) {
        return texts(page.getWindow().getDecorView(), id);
    }

    private static <T extends Activity> T start(Class<T> page, Intent intent) throws InterruptedException {
        T started = Robolectric.buildActivity(page, intent).setup().get();
        // `idle` runs the tasks already due on the main looper, not later delayed ones. Work
        // posted while the page starts is done before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static JShopNewDetailActivity detail() throws InterruptedException {
        JShopNewDetailActivity page = start(JShopNewDetailActivity.class, new Intent().putExtra("shopId", "1001"));
        // The page is ready once the shop name from the server shows.
        await(() -> !texts(page, R.id.detail_shopname).isEmpty());
        return page;
    }

    /** Taps the contact row (licence, QR code, phone) at that place. */
    private static void tapContact(JShopNewDetailActivity page, int row) {
        ViewGroup rows = page.findViewById(R.id.detail_contact_info_layout);
        // The row index is the child's place in the contact layout: 0 licence, 1 QR code, 2 phone,
        // as the tests use them. Searching inside that child finds that row's own title layout,
        // not the first one on the page.
        rows.getChildAt(row).findViewById(R.id.detail_contact_title_layout).performClick();
    }

    @Test
    public void detailShowsTheShopAndEachRowAndTheBrandsOpenTheirScreens() throws Exception {
        JShopNewDetailActivity page = detail();
        assertEquals(Arrays.asList("Riverside Tea House"), texts(page, R.id.detail_shopname));
        // Three scores show, in layout order.
        assertEquals(Arrays.asList("9.7", "9.5", "9.4"), texts(page, R.id.detail_score_number_tv));
        assertEquals(Arrays.asList("Business licence", "Shop QR code", "Phone"), texts(page, R.id.detail_contact_title_tv));
        // The brands are joined by commas in one text, and only its start is checked.
        assertTrue(texts(page, R.id.detail_brand_content_tv).get(0).startsWith("Riverside,Jade Leaf,"));

        tapContact(page, 2);
        Intent dial = shadowOf(page).getNextStartedActivity();
        // The phone row opens the dialer with a tel: URI and does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-8800123", dial.getDataString());

        tapContact(page, 1);
        // The QR code opens in a dialog on this page, not a new screen.
        Dialog qrCode = ShadowDialog.getLatestDialog();
        assertTrue(qrCode.isShowing());
        assertEquals("Riverside Tea House", ((TextView) qrCode.findViewById(R.id.jshop_qrcode_title_text)).getText().toString());

        tapContact(page, 0);
        Intent licence = shadowOf(page).getNextStartedActivity();
        assertEquals(JShopNewLicenseActivity.class.getName(), licence.getComponent().getClassName());
        // The licence page is started from the Intent the detail page sent, so it gets the licence
        // in its extras.
        JShopNewLicenseActivity licencePage = start(JShopNewLicenseActivity.class, licence);
        assertTrue(texts(licencePage, R.id.jshop_license_name).get(0).contains("Riverside Tea Trading Co."));
        // without its licence the page closes
        assertTrue(start(JShopNewLicenseActivity.class, new Intent()).isFinishing());

        page.findViewById(R.id.detail_goto_brand_grid_tv).performClick();
        // The brand grid is started from the Intent the detail page sent.
        JShopNewBrandGridActivity brands = start(JShopNewBrandGridActivity.class, shadowOf(page).getNextStartedActivity());
        // The grid's joined brand text is checked by its end only.
        assertTrue(texts(brands, R.id.jshop_brand_grid_content).get(0).endsWith(",Morning Dew,Lotus Pond"));
        assertTrue(texts(brands, R.id.jshop_brand_text).get(0).contains("Riverside Tea House"));
    }

    private static boolean followedOnServer() throws Exception {
        // Reads the follow flag from the server's answer rather than the page. A missing "result"
        // makes the next `optJSONObject` call throw on null, and a missing flag reads as false.
        return ShopServerTest.call("getShopDetail", "shopId", "1001").optJSONObject("result")
                .optJSONObject("shopBaseInfo").optBoolean("isFollowed");
    }

    @Test
    public void detailFollowNeedsSignInAndIsRecordedByTheServer() throws Exception {
        JShopNewDetailActivity page = detail();
        View follow = page.findViewById(R.id.detail_fav_layout);
        follow.performClick();
        // Signed out, the tap only opens the host's login screen and the label stays as it was.
        assertEquals("com.weltetia.host.login", shadowOf(page).getNextStartedActivity().getAction());
        assertEquals(Arrays.asList("关注"), texts(page, R.id.detail_fav_tv));

        LoginUserBase.login("ann");
        follow.performClick();
        // After sign-in the follow label is hidden once the server answers, and the layout stays
        // tappable.
        await(() -> texts(page, R.id.detail_fav_tv).isEmpty());
        assertTrue(texts(page, R.id.detail_fav_tv).isEmpty());
        assertTrue(follow.isEnabled());
        assertTrue(followedOnServer());
    }

    private static JshopMemberActivity member() throws InterruptedException {
        // The member page needs both the shop and the vendor id. It is ready once its content view
        // is shown.
        JshopMemberActivity page = start(JshopMemberActivity.class, new Intent().putExtra("shopId", "1001").putExtra("venderId", "2001"));
        await(() -> page.findViewById(R.id.jshop_member_content).isShown());
        return page;
    }

    @Test
    public void memberPageShowsTheSignedOutGuestAndMemberViews() throws Exception {
        JshopMemberActivity signedOut = member();
        assertTrue(signedOut.findViewById(R.id.jshop_member_nologin_layout).isShown());
        // Signed out, the list still has five rows, and the VIP rules link leads to login.
        assertEquals(5, signedOut.listView.getAdapter().getCount());
        signedOut.findViewById(R.id.jshop_member_vip_rules).performClick();
        assertEquals("com.weltetia.host.login", shadowOf(signedOut).getNextStartedActivity().getAction());

        LoginUserBase.login("ann");
        // A new page is started after sign-in, so it loads the guest view for "ann" with the
        // member view hidden.
        JshopMemberActivity guest = member();
        assertEquals(Arrays.asList("ann"), texts(guest, R.id.jshop_member_guest_name));
        assertFalse(guest.findViewById(R.id.jshop_member_member_layout).isShown());

        // following the shop makes a member
        ShopServerTest.call("followShop", "shopId", "1001");
        // A page started after the server-side follow shows "ann" as a member with the guest view
        // hidden.
        JshopMemberActivity member = member();
        assertEquals(Arrays.asList("ann"), texts(member, R.id.jshop_member_member_name));
        assertFalse(member.findViewById(R.id.jshop_member_guest_layout).isShown());
    }

    @Test
    public void recommendedProductsListTheWaresLikeTheProduct() throws Exception {
        JShopRecommendProductActivity page = start(JShopRecommendProductActivity.class,
                new Intent().putExtra("shopId", "1001").putExtra("skuId", "100001"));
        // The products arrive from the network, so the test waits until a product name shows.
        await(() -> !texts(page, R.id.product_name).isEmpty());
        assertEquals(Arrays.asList("More like this"), texts(page, R.id.header_title));
        assertEquals(Arrays.asList("Matcha ceremonial grade 30g", "Biluochun green tea 150g", "Jasmine pearls 100g",
                "Huangshan Maofeng 200g"), texts(page, R.id.product_name));
    }
}

/*
 * Robolectric tests for in-shop search, the result-style search page, the product list and the
 * category picker, each started from an Intent with shop extras, as the host starts it. Each test
 * starts a page, waits with await until a condition on the views holds, and then checks texts read
 * from the visible view tree or straight from a list's adapter. The `views`, `texts` and `rows`
 * helpers build on one another: `views` walks visible views, `texts` reads and trims their
 * strings, and `rows` runs `texts` over every adapter row. Robolectric does not launch started
 * activities or deliver results, so the tests start the next page and hand results back
 * themselves.
 */
package com.jd.lib.jshop.jshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopCateParam;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import shopserver.ShopServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-shop search, the product list and the category picker, each from its start as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndListTest {

    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /** Lets the network thread answer and the main thread run what it posted, delayed posts too. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, so about five seconds of real time and of looper time. It
        // returns quietly when the condition never holds, so the assertion that follows reports
        // the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // The real sleep gives the background thread time to answer. `idleFor` then moves the
            // main looper's clock 25 ms ahead and runs what is due by then.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // `setup()` runs the activity through create, start, post-create and resume, and makes it
        // visible, so its views are laid out before the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Takes alternating keys and values, for example ("shopId", "1001", "keyWord", "tea") gives
     * two string extras. An odd count throws on the missing value.
     */
    static Intent extras(String... pairs) {
        Intent intent = new Intent();
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    /** The visible views with one of these ids under root, depth first. */
    static List<View> views(View root, int... ids) {
        List<View> found = new ArrayList<>();
        // Children are visited only inside this check, so a view that is not VISIBLE hides its
        // whole subtree. This holds for INVISIBLE as well as GONE.
        if (root.getVisibility() == View.VISIBLE) {
            if (IntStream.of(ids).anyMatch(id -> id == root.getId())) {
                found.add(root);
            }
            // A view that is not a ViewGroup runs the loop zero times. A group's children are
            // searched in index order.
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), ids));
            }
        }
        return found;
    }

    /** Their texts; a product name's leading "1 " holds the place of its tag icon. */
    static List<String> texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, ids)) {
            // Every matched id must belong to a TextView, or the cast throws. The anchored pattern
            // drops only a leading "1 ": "1 Aged Pu-erh cake 357g" gives "Aged Pu-erh cake 357g",
            // and text without that prefix is left as it is.
            texts.add(((TextView) view).getText().toString().replaceFirst("^1 ", ""));
        }
        return texts;
    }

    static List<String> texts(Activity page, int... ids) {
        // Only the activity's own window is searched. Views in popup windows and dialogs need
        // their own root, as the filter test shows.
        return texts(page.getWindow().getDecorView(), ids);
    }

    /** The texts with this id in every row of a list, shown or not, as its adapter builds them. */
    static List<String> rows(View list, int... ids) {
        List<String> texts = new ArrayList<>();
        // A RecyclerView lays out only the rows on screen, so a fresh holder is created and bound
        // for each position to read rows that are off screen too.
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // The holder is never attached to the list. `views` checks only each view's own
                // visibility, not `isShown`, so these detached rows still yield their texts.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                texts.addAll(texts(holder.itemView, ids));
            }
        } else {
            // Any list that is not a RecyclerView must be an AdapterView, or the cast throws.
            // Passing a null convertView makes the adapter build a new row for each position.
            Adapter adapter = ((AdapterView<?>) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                texts.addAll(texts(adapter.getView(i, null, (ViewGroup) list), ids));
            }
        }
        return texts;
    }

    static List<String> products(Activity list) {
        return rows(list.findViewById(R.id.product_list_recycler_view), R.id.product_item_name);
    }

    /**
     * Returns after the wait even when the count is never reached, so callers check the products
     * themselves.
     */
    static JshopProductListActivity productList(Intent intent, int count) throws InterruptedException {
        JshopProductListActivity list = start(JshopProductListActivity.class, intent);
        await(() -> products(list).size() == count);
        return list;
    }

    static String screen(Intent intent) {
        // Pages in this module are opened by explicit class, and host screens are opened by action
        // string. This returns whichever of the two names the target.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void searchShowsHotWordsAndGuessesAndOpensTheListForTheChosenWord() throws Exception {
        JshopSearchWordActivity page = start(JshopSearchWordActivity.class, extras("shopId", "1001"));
        // The hot words come from the network, so the test waits until at least one flow item
        // shows.
        await(() -> !texts(page, R.id.view_jshop_flow_item).isEmpty());
        assertEquals(List.of("longjing", "pu-erh", "teapot", "gift box", "white tea", "oolong"), texts(page, R.id.view_jshop_flow_item));
        // nothing typed and no hint: the search button searches nothing
        page.findViewById(R.id.jshop_search_btn).performClick();
        // With no text and no hint, no activity is started.
        assertNull(shadowOf(page).getNextStartedActivity());

        // Index 1 is the second visible flow item, "pu-erh", which opens the list with that word
        // as its keyword.
        views(page.getWindow().getDecorView(), R.id.view_jshop_flow_item).get(1).performClick();
        Intent tag = shadowOf(page).getNextStartedActivity();
        assertEquals(JshopProductListActivity.class.getName(), screen(tag));
        assertEquals("pu-erh", tag.getStringExtra("keyWord"));

        // typing asks for guesses: hot words, ware names, then category titles that hold the text
        ((TextView) page.findViewById(R.id.jshop_main_autoComplete)).setText("pot");
        // The guesses arrive after typing, so the test waits for exactly four rows.
        await(() -> texts(page, R.id.jshop_guess_word_item_view).size() == 4);
        assertEquals(List.of("teapot", "Glass teapot 600ml", "Yixing clay teapot 200ml", "Pots & kettles"),
                texts(page, R.id.jshop_guess_word_item_view));
        // While guesses show, the hot-word flow items are hidden.
        assertTrue(texts(page, R.id.view_jshop_flow_item).isEmpty());
        RecyclerView guesses = page.findViewById(R.id.jshop_hot_word_list);
        // `findViewHolderForAdapterPosition` finds only holders that are laid out, so position 1
        // must be on screen. It is the second guess, "Glass teapot 600ml".
        guesses.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chosen = shadowOf(page).getNextStartedActivity();
        assertEquals(JshopProductListActivity.class.getName(), screen(chosen));
        assertEquals("Glass teapot 600ml", chosen.getStringExtra("keyWord"));
        assertEquals("1001", chosen.getStringExtra("shopId"));
        // Opening the list from a guess also finishes the search page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theResultStyleSearchSuggestsWordsForTheTypedText() throws Exception {
        JshopSearchActivity page = start(JshopSearchActivity.class, new Intent());
        page.searchInput.setText("pot");
        // The suggestions arrive from the network, so the test waits until the input's drop-down
        // is showing.
        await(() -> page.searchInput.isPopupShowing());
        ListAdapter hints = page.searchInput.getAdapter();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < hints.getCount(); i++) {
            words.add(hints.getItem(i).toString());
        }
        // Only the first four suggestions are compared, and more may follow. Fewer than four makes
        // `subList` throw.
        assertEquals(List.of("teapot", "Glass teapot 600ml", "Yixing clay teapot 200ml", "Pots & kettles"), words.subList(0, 4));
    }

    @Test
    public void keywordListOpensDetailAndAddsToCartWithTheBadge() throws Exception {
        // The user signs in before the list starts, so the later cart tap runs as "ann".
        LoginUserBase.login("ann");
        // the keyword matches names in any case
        JshopProductListActivity list = productList(extras("shopId", "1001", "keyWord", "PU-ERH"), 4);
        assertEquals(List.of("Aged Pu-erh cake 357g", "Raw Pu-erh mini tuo 250g", "Ripe Pu-erh brick 500g", "Pu-erh collector box"), products(list));
        // The price of the first visible row is read with its currency sign and two decimals.
        assertEquals("¥329.00", texts(list, R.id.product_item_jdPrice).get(0));

        RecyclerView recycler = list.findViewById(R.id.product_list_recycler_view);
        // Position 2 is the third product, "Ripe Pu-erh brick 500g", whose detail screen receives
        // skuId "100011".
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("com.weltetia.host.productDetail", screen(detail));
        assertEquals("100011", detail.getStringExtra("skuId"));

        // the list mode has the cart button
        list.findViewById(R.id.switch_grid_list).performClick();
        // Switching to list mode rebuilds the rows, so the test waits until a cart button shows
        // among the recycler's visible rows.
        await(() -> !views(recycler, R.id.btn_shopcart).isEmpty());
        views(recycler, R.id.btn_shopcart).get(0).performClick();
        TextView badge = list.findViewById(R.id.jshop_product_list_cart_num);
        // The badge updates only after the server answers the add.
        await(() -> badge.getText().toString().equals("1"));
        assertTrue(badge.isShown());
        list.findViewById(R.id.jshop_product_list_cart).performClick();
        assertEquals("com.weltetia.host.cart", screen(shadowOf(list).getNextStartedActivity()));
    }

    @Test
    public void priceSortReordersAndTheJdDeliverFilterNarrows() throws Exception {
        JshopProductListActivity list = productList(extras("shopId", "1001", "keyWord", "pu-erh"), 4);
        // The first tap orders by price from the lowest, so the collector box comes first and the
        // aged cake last.
        list.findViewById(R.id.jshop_sort_button_price).performClick();
        await(() -> products(list).indexOf("Pu-erh collector box") == 0);
        assertEquals(List.of("Pu-erh collector box", "Raw Pu-erh mini tuo 250g", "Ripe Pu-erh brick 500g", "Aged Pu-erh cake 357g"), products(list));
        // a second tap turns the price order round
        list.findViewById(R.id.jshop_sort_button_price).performClick();
        await(() -> products(list).indexOf("Aged Pu-erh cake 357g") == 0);
        assertEquals("Pu-erh collector box", products(list).get(3));

        list.findViewById(R.id.jshop_sort_button_filter).performClick();
        // The filter opens in a PopupWindow, a separate window that the activity's decor view does
        // not reach, so it is found through the application's shadow.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.layout_jshop_filter_jd_deliver).performClick();
        filter.findViewById(R.id.view_jshop_sort_btn_confirm).performClick();
        // After confirming, the list reloads with only the JD-delivered wares, two of the four.
        await(() -> products(list).size() == 2);
        // JD-delivered only, still by price, highest first
        assertEquals(List.of("Raw Pu-erh mini tuo 250g", "Pu-erh collector box"), products(list));
    }

    @Test
    public void categoryPickerHandsTheCategoryBackOrOpensItsList() throws Exception {
        JshopProductListActivity list = productList(extras("shopId", "1001", "keyWord", "pu-erh"), 4);
        list.findViewById(R.id.jshop_cate_button).performClick();
        // The picker is started by Intent. The test starts it from that same Intent to keep the
        // extras the list put in.
        Intent pick = shadowOf(list).getNextStartedActivity();
        JshopProductCategoryActivity picker = start(JshopProductCategoryActivity.class, pick);
        ExpandableListView tree = picker.findViewById(R.id.jshop_mm_elist);
        List<String> groups = new ArrayList<>();
        // Group views are built straight from the adapter with no convertView, so groups that are
        // collapsed or off screen are read too.
        for (int i = 0; i < tree.getExpandableListAdapter().getGroupCount(); i++) {
            groups.addAll(texts(tree.getExpandableListAdapter().getGroupView(i, false, null, tree), R.id.jshop_menu_group_name));
        }
        assertEquals(List.of("全部商品", "Green & white tea", "Dark teas", "Teaware", "Gifts & samplers"), groups);

        // "see all" of Dark teas: the top category, which takes in black & oolong (5) and Pu-erh (3)
        tree.getExpandableListAdapter().getChildView(2, 1, true, null, tree).findViewById(R.id.get_all_info).performClick();
        // The "see all" tap sets a result and finishes the picker.
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the list under the original request Intent, since
        // Robolectric does not route it. The list then reloads for the whole top category.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The list holds eight products once the reload ends.
        await(() -> products(list).size() == 8);
        assertTrue(products(list).containsAll(List.of("Keemun black tea 100g", "Aged Pu-erh cake 357g")));

        // mode 0, from the shop's menu: Pu-erh opens a list of its own
        JshopCateParam param = pick.getParcelableExtra("item");
        // The parcelable is changed in place and then put into a new Intent, so only the mode
        // differs from what the list sent.
        param.mode = 0;
        JshopProductCategoryActivity menu = start(JshopProductCategoryActivity.class, new Intent().putExtra("item", param));
        ExpandableListView menuTree = menu.findViewById(R.id.jshop_mm_elist);
        // Child 0 of group 2 is the Pu-erh category. Its name view opens a product list rather
        // than handing a result back.
        menuTree.getExpandableListAdapter().getChildView(2, 0, false, null, menuTree).findViewById(R.id.jshop_menu_child_name2).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        // The opened list receives the category by its id "122".
        assertEquals("122", opened.getStringExtra("id"));
        // Starting that list from the Intent it was sent shows the three Pu-erh wares.
        assertEquals(List.of("Aged Pu-erh cake 357g", "Raw Pu-erh mini tuo 250g", "Ripe Pu-erh brick 500g"),
                products(productList(opened, 3)));
    }

    @Test
    public void aSearchWithNoResultShowsTheEmptyState() throws Exception {
        // Shop "1002" has no ware matching "teapot", so the common module's empty-state tip shows
        // in place of products.
        JshopProductListActivity list = start(JshopProductListActivity.class, extras("shopId", "1002", "keyWord", "teapot"));
        await(() -> !texts(list, com.weltetia.common.R.id.jd_tip_tv2).isEmpty());
        assertEquals(List.of("No wares found"), texts(list, com.weltetia.common.R.id.jd_tip_tv2));
        assertTrue(products(list).isEmpty());
    }
}

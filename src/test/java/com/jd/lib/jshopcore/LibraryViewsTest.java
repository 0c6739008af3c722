/*
 * Drives the library's view helpers under Robolectric: the countdown helper on the paused main
 * looper, the two price views, the error view helper, the base activity, a shop page fragment and
 * the custom view pager. Timers and pager callbacks run only when the test idles the main looper,
 * so each assertion depends on exactly how far the looper has been advanced. Page is a minimal
 * subclass of the home-embed fragment that turns off design and preview mode and counts first
 * loads. pager() builds a three-page pager that records every reported selection into a shared
 * list.
 */
package com.jd.lib.jshopcore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;
import com.jd.lib.jshopcore.jshop.ui.MyViewPager;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.weltetia.common.entity.SourceEntity;

import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.mall.utils.CountdownHelper;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.jd.lib.jshopcore.mall.utils.PreferenceUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's countdown, price views, error view and base Activity. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

    @Test
    public void countdownTicksEachSecondThenFinishes() {
        final List<String> events = new ArrayList<>();
        CountdownHelper.CountdownCallback callback = new CountdownHelper.CountdownCallback() {
            // Each tick's time array is recorded as a string, so the expected lists below can
            // compare hours, minutes and seconds in one go.
            public void onTick(long[] times) {
                events.add(Arrays.toString(times));
            }

            public boolean onFinish() {
                // List.add returns true, so onFinish returns true while also recording the finish.
                return events.add("finish");
            }
        };
        CountdownHelper longOne = new CountdownHelper();
        // 3,725,000 ms is 1 h 2 min 5 s, so the first tick shows [1, 2, 5]. Idling 1500 ms fits
        // the immediate tick and one more at 1000 ms, giving [1, 2, 4].
        longOne.startCountdown(3_725_000L, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        longOne.stopCountdown();
        assertEquals(Arrays.asList("[1, 2, 5]", "[1, 2, 4]"), events);

        events.clear();
        CountdownHelper shortOne = new CountdownHelper();
        // 1500 ms truncates to 1 s for the first tick; the second tick, 500 ms left, shows 0 s;
        // finish follows within the 5 s idle.
        shortOne.startCountdown(1500L, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("[0, 0, 1]", "[0, 0, 0]", "finish"), events);

        events.clear();
        CountdownHelper stopped = new CountdownHelper();
        // Stopping right after starting allows at most the immediate first tick, and finish must
        // never come.
        stopped.startCountdown(5000L, callback);
        stopped.stopCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(events.size() <= 1);
        assertFalse(events.contains("finish"));
    }

    @Test
    public void priceViewsBindPricesAndWrapWhenNarrow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JshopSamsPriceView sams = new JshopSamsPriceView(activity);
        sams.setPrices("¥10.00", "¥9.00");
        // Style 2 colors the member price view with the library's member price color, as the next
        // checks show.
        sams.setPriceStyle(2);
        assertEquals("¥9.00", sams.getSamPriceView().getText().toString());
        assertEquals(activity.getResources().getColor(R.color.jshop_sam_price), sams.getSamPriceView().getCurrentTextColor());
        // Measuring at an AT_MOST width of 2000 px gives the one-row height; at 10 px the view
        // must grow taller, so the prices wrap onto another row.
        sams.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        int oneRow = sams.getMeasuredHeight();
        sams.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        assertTrue(sams.getMeasuredHeight() > oneRow);

        JshopFansPriceView fans = new JshopFansPriceView(activity);
        fans.setJdPrice("¥10.00");
        fans.setFansPrice("¥8.00");
        // Setting both prices leaves three children, the third an ImageView, so the view builds a
        // fixed set of children.
        assertEquals(3, fans.getChildCount());
        assertTrue(fans.getChildAt(2) instanceof ImageView);
    }

    @Test
    public void errorViewShowsEmptyStateAndRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        // The helper inserts its own root into the parent at index 0 and keeps it hidden (GONE)
        // until a state is shown.
        ErrorViewHelper helper = new ErrorViewHelper(activity, parent);
        assertEquals(View.GONE, helper.rootLayout.getVisibility());
        assertEquals(helper.rootLayout, parent.getChildAt(0));

        final int[] retries = {0};
        // showEmptyView returns the same root it manages, fills in the default timeout title and
        // retry label, and wires the button to the given listener.
        View root = helper.showEmptyView(new View.OnClickListener() {
            public void onClick(View v) {
                retries[0]++;
            }
        });
        assertEquals(helper.rootLayout, root);
        assertEquals(activity.getString(R.string.jshop_request_timeout), helper.title.getText().toString());
        assertEquals(activity.getString(R.string.loading_error_again), helper.actionButton.getText().toString());
        helper.actionButton.performClick();
        assertEquals(1, retries[0]);

        // With no listener there is nothing to retry, so the action button becomes INVISIBLE
        // rather than GONE, keeping its space.
        helper.showEmptyView(null);
        assertEquals(View.INVISIBLE, helper.actionButton.getVisibility());
        // A null subtitle leaves the subtitle view empty instead of showing a null text.
        helper.setTexts("a", null, "c");
        assertEquals("", helper.subtitle.getText().toString());
    }

    @Test
    public void baseActivityGoesBackKeepsFlagsAndSendsItsPageView() {
        // Only create() runs before the page and shop ids are set, so the page view event sent on
        // resume already carries them.
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).create();
        MyActivity activity = controller.get();
        activity.setPageId("Shop_Test");
        activity.setShopId("1001");
        JDMtaUtils.EVENTS.clear();
        controller.start().resume();
        // The first recorded event is the page view: its name, the activity passed twice, an empty
        // field, then the page id and the shop id.
        assertEquals(Arrays.asList("pv", activity, activity, "", "Shop_Test", "1001"), JDMtaUtils.EVENTS.get(0));

        // The activity writes through the same preferences that PreferenceUtils reads, so the
        // stored false beats the default true.
        activity.putBooleanToPreference("isShowFavoXView", false);
        assertFalse(PreferenceUtils.getBooleanFromPreference("isShowFavoXView", true));

        View back = new View(activity);
        // setTitleBack wires a click on the given view to finish the activity.
        activity.setTitleBack(back);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Turns off design and preview checks and reports the view as ready, so selecting the page can
     * trigger its first data load without a real layout; firstLoads counts those loads.
     */
    public static class Page extends JShopHomeEmbedFragment {
        int firstLoads;

        public boolean checkDesignMode() {
            return false;
        }

        public boolean isPreviewEnabled() {
            return false;
        }

        public boolean notifyViewReady() {
            return true;
        }

        @Override
        public void onGetDataFirst() {
            firstLoads++;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(getActivity());
        }
    }

    @Test
    public void shopPagesTakeTheirShopFromArgumentsAndLoadOnFirstSelection() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.activity_main);
        activity.setContentView(container);
        Bundle args = new Bundle();
        args.putString("shopId", "1001");
        // The shop id is taken from the arguments bundle; the first call creates and adds the
        // fragment.
        Page page = FragmentUtils.showFragmentByClass(activity.getSupportFragmentManager(), R.id.activity_main, Page.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page.isAdded());
        assertEquals("1001", page.shop_id);
        args.putString("shopId", "1002");
        // A second call for the same class reuses the added instance and applies the new arguments
        // to it, so shopId becomes 1002.
        assertSame(page, FragmentUtils.showFragmentByClass(activity.getSupportFragmentManager(), R.id.activity_main, Page.class, args));
        assertEquals("1002", page.shopId);

        ShopConfig config = ShopConfig.getInstance();
        config.sourceInfo = new SourceEntity("a_b", null);
        // The page parameter joins the shop id, 0, the source with underscores turned into hyphens
        // ("a_b" becomes "a-b"), and 1; with no source info the "others" string stands in its
        // place.
        assertEquals("1002_0_a-b_1", page.getMtaPageParam());
        config.sourceInfo = null;
        assertEquals("1002_0_" + activity.getString(R.string.jshop_others) + "_1", page.getMtaPageParam());

        page.onPageSelected();
        // Selecting the page twice loads data only once, so later selections don't reload.
        page.onPageSelected();
        assertEquals(1, page.firstLoads);
    }

    @Test
    public void buyerShowPagerReportsEachPageOnceAcrossARestart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> pages = new ArrayList<>();
        MyViewPager pager = pager(activity, pages);
        // Selection reports arrive only when the main looper is idled. Moving to 1 and back to 2
        // before the next idle adds no second report of 2.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2), pages);

        // The saved state carries what has already been reported, so the restored pager doesn't
        // report page 2 again but does report page 0, which is new.
        Parcelable state = pager.onSaveInstanceState();
        MyViewPager restored = pager(activity, pages);
        restored.onRestoreInstanceState(state);
        restored.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        restored.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, 0), pages);
    }

    /**
     * Each call sets the new pager as the activity's content, replacing the previous one. Both
     * pagers append to the same list, so the restored pager's reports extend what the first one
     * recorded.
     */
    private static MyViewPager pager(Activity activity, final List<Integer> pages) {
        MyViewPager pager = new MyViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new MyViewPager.OnPageSelectedListener() {
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        return pager;
    }
}

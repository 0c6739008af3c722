// Stand-in for the host's tab strip com.weltetia.common.model.smarttablayout.SmartTabLayout: a
// horizontal scroll view with one tab per page of the ViewPager it is given (the page titles, or
// the views a TabProvider or a tab layout makes), the selected tab marked and underlined (a TabColorizer's colour,
// white by default); a tab click goes to the OnTabClickListener and selects its page, the
// pager's page changes go on to the page change listener, and the strip's scrolling to the
// OnScrollChangeListener.
package com.weltetia.common.model.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartTabLayout extends HorizontalScrollView {

    /** Makes the view of the tab at a position. */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int scrollX, int oldScrollX);
    }

    /** The underline's colour of a tab, and the colour of the divider after it. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final TabStrip strip;
    private final PageListener pageListener = new PageListener();
    private ViewPager viewPager;
    private TabProvider tabProvider;
    private TabColorizer colorizer;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabClickListener tabClickListener;
    private OnScrollChangeListener scrollChangeListener;
    private boolean distributeEvenly;
    private boolean titleAutoCenter;
    private int selected;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(TabProvider provider) {
        tabProvider = provider;
    }

    /** Each tab is the given layout with the page's title in its text view of the given id. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabProvider = new LayoutTabProvider(layoutResId, textViewId);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        colorizer = tabColorizer;
        strip.invalidate();
    }

    /** Each tab takes an equal share of the strip's width. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /** The selected tab is scrolled to the middle of the strip. */
    public void setTitleAutoCenter() {
        titleAutoCenter = true;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    /** Builds the tabs of the pager's pages (again) and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        strip.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabProvider != null ? tabProvider.createTabView(strip, i, adapter) : titleTab(adapter.getPageTitle(i));
            LinearLayout.LayoutParams lp = tab.getLayoutParams() instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) tab.getLayoutParams()
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (distributeEvenly) {
                lp.width = 0;
                lp.weight = 1;
            }
            tab.setOnClickListener(new TabClick(i));
            strip.addView(tab, lp);
        }
        select(pager.getCurrentItem());
    }

    /** The tab view at a position, or null. */
    public View getTabAt(int position) {
        return strip.getChildAt(position);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(l, oldl);
        }
    }

    private TextView titleTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        return tab;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        View tab = strip.getChildAt(position);
        if (titleAutoCenter && tab != null) {
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        }
        strip.invalidate();
    }

    private final class LayoutTabProvider implements TabProvider {
        private final int layoutResId, textViewId;

        LayoutTabProvider(int layoutResId, int textViewId) {
            this.layoutResId = layoutResId;
            this.textViewId = textViewId;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tab = android.view.LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            View text = tab.findViewById(textViewId);
            if (text instanceof TextView) {
                ((TextView) text).setText(adapter.getPageTitle(position));
            }
            return tab;
        }
    }

    private final class TabClick implements OnClickListener {
        private final int position;

        TabClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (tabClickListener != null) {
                tabClickListener.onTabClicked(position);
            }
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs; draws the selected tab's underline. */
    private final class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(selected) : Color.WHITE);
            float thickness = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
        }
    }
}

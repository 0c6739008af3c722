package com.jd.lib.jshopcore.mall.utils.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 轮播图: a looping image pager that turns to the next page every few seconds. init sets it up in
 * its parent, setDataSource shows the images, clear stops the turning and release ends it.
 */
public class CarouselFigureView extends FrameLayout {
    /** 自动翻页间隔 */
    static final int INTERVAL = 4000;
    Context context;
    CarouselFigureViewPager viewPager;
    boolean looping = true;
    boolean destroyed;
    /** Only messages sent under the current token turn the page. */
    long token;
    boolean autoScrolling;
    private final AutoScrollHandler handler = new AutoScrollHandler(this);

    public CarouselFigureView(Context context) {
        this(context, null);
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewPager = new CarouselFigureViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (autoScrolling) {
                    scheduleNext();
                }
            }
        });
    }

    /** Sets the carousel up in parent (which stops intercepting touches while a page is dragged), height px high. */
    public void init(Activity activity, View parent, int height) {
        destroyed = false;
        viewPager.enableLooping(parent instanceof ViewGroup ? (ViewGroup) parent : null);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && height > 0) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public void setDataSource(CarouselPagerAdapter.CarouselDataSource items) {
        post(new AdapterSetupTask(this, items));
    }

    public void selectItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    public void startAutoScroll() {
        autoScrolling = true;
        token++;
        scheduleNext();
    }

    void scheduleNext() {
        handler.removeCallbacksAndMessages(null);
        if (!destroyed) {
            handler.sendMessageDelayed(handler.obtainMessage(viewPager.getCurrentItem(), token), INTERVAL);
        }
    }

    /** Stops the turning; messages already sent are ignored. */
    public void clear() {
        autoScrolling = false;
        token++;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        destroyed = true;
        clear();
    }
}

package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The figure at the top of the promotions page: a pager of pictures that turns by itself every
 * few seconds, from the last page back to the first. Each run of turning carries a token
 * (scrollToken); starting again or release ends the run before.
 */
public class JShopPromotionFigureView extends FrameLayout {
    private static final long TURN_DELAY = 3000;
    final FigurePager pager;
    long scrollToken;
    private final Handler handler = new FigureViewHandler(this);

    public JShopPromotionFigureView(Context context) {
        this(context, null);
    }

    public JShopPromotionFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new FigurePager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                post(new FigureViewAutoScrollTask(JShopPromotionFigureView.this));
            }
        });
    }

    /** Turns to the next of pageCount pages after a while (nothing with fewer than two). */
    final void startAutoScroll(int pageCount) {
        scrollToken++;
        handler.removeCallbacksAndMessages(null);
        pager.pageCount = pageCount;
        if (pageCount > 1) {
            handler.sendMessageDelayed(handler.obtainMessage(pager.getCurrentItem(), Long.valueOf(scrollToken)), TURN_DELAY);
        }
    }

    /** Stops the turning (the page ends). */
    public final void release() {
        scrollToken++;
        handler.removeCallbacksAndMessages(null);
    }

    /** The figure's pager, with the number of its pages. */
    static final class FigurePager extends ViewPager {
        int pageCount;

        FigurePager(Context context) {
            super(context);
        }
    }
}

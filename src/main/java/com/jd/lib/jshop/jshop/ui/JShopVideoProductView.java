package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

/**
 * The products of the video pop, three to a page: it opens at the page of product startIndex
 * and, with autoPlay, turns to the next page every few seconds, from the last back to the first.
 * Each run of turning carries a token (scrollToken); starting again or release ends the run before.
 */
public class JShopVideoProductView extends FrameLayout {
    private static final long TURN_DELAY = 3000;
    final JShopVideoProductViewPager pager;
    long scrollToken;
    private final Handler handler = new ProductViewHandler(this);
    private int startIndex;
    private boolean autoPlay;
    private boolean started;

    public JShopVideoProductView(Context context) {
        this(context, null);
    }

    public JShopVideoProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new JShopVideoProductViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (autoPlay) {
                    post(new ProductViewAutoScrollTask(JShopVideoProductView.this));
                }
            }
        });
    }

    /**
     * Before setProducts. The pager's wide pictures with narrow margins (its isLandscape true)
     * fit a screen held upright; held sideways it takes smaller pictures with wide margins.
     */
    public final void init(BaseActivity activity, int startIndex, boolean autoPlay) {
        this.startIndex = startIndex;
        this.autoPlay = autoPlay;
        boolean upright = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        pager.setup(activity, this, upright);
    }

    /** The pages are filled on the activity's next turn; then the turning starts. */
    public final void setProducts(ArrayList<WareInfo2> products, ViewResultCallback callback) {
        pager.setPostRunnable(new ProductViewAutoScrollTask(this));
        pager.setData(products, callback);
    }

    /** Turns to the next of pageCount pages after a while (nothing with fewer than two). */
    final void startAutoScroll(int pageCount) {
        scrollToken++;
        handler.removeCallbacksAndMessages(null);
        if (!started) {
            // The first run opens at the page of the product picked in the strip.
            started = true;
            pager.setCurrentItem(Math.min(startIndex / 3, Math.max(0, pageCount - 1)), false);
        }
        if (autoPlay && pageCount > 1) {
            handler.sendMessageDelayed(handler.obtainMessage(pager.getCurrentItem(), Long.valueOf(scrollToken)), TURN_DELAY);
        }
    }

    /** Stops the turning (the pop closes). */
    public final void release() {
        scrollToken++;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}

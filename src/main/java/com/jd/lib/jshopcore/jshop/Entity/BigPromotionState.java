package com.jd.lib.jshopcore.jshop.Entity;

import android.view.View;

/**
 * The big-promotion page's pull state (one instance): whether the page is in promotion mode and
 * may be pulled, the view pulled, the top it slides from, and who hears the pull.
 */
public final class BigPromotionState {
    private static final BigPromotionState INSTANCE = new BigPromotionState();

    public boolean promotionMode, pullEnabled;
    public float slideTop;
    public View pullView;
    public ScrollListener scrollListener;
    public ReleaseListener releaseListener;

    public static BigPromotionState getInstance() {
        return INSTANCE;
    }

    public interface ScrollListener {
        void onScrollChanged(int scrollY, boolean pulling);
    }

    public interface ReleaseListener {
        void onRelease();
    }
}

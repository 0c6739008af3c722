package com.jd.lib.jshopcore.jshop.Entity;

import android.view.View;

import com.weltetia.common.entity.SourceEntity;

/**
 * The shop-wide state of the open shop pages (one instance): the shop, where it was opened from,
 * the designer preview, and the scroll/pull hooks of the nested home views.
 */
public final class ShopConfig {
    private static final ShopConfig INSTANCE = new ShopConfig();

    public String shopId, venderId, shopName;
    /** The open source's tracking value (flt) and its source name. */
    public String flt, source;
    public SourceEntity sourceInfo;
    public String extraParam;
    /** A designer preview: both set means the pages show the preview. */
    public String previewId, previewName;

    /** The home nested scroll view hands drags on to scrollTarget while scrollEnabled. */
    public boolean scrollEnabled;
    public float dragDelta;
    public View scrollTarget;
    public ScrollListener scrollListener;
    public ScrollEndListener scrollEndListener;
    /** The nested grid's pull-down of pullView while pullEnabled, unless the list has scrolled. */
    public boolean pullEnabled;
    public int listOffset;
    public View pullView;
    public PullListener pullListener;
    public ResetListener resetListener;

    private ShopConfig() {
    }

    public static ShopConfig getInstance() {
        return INSTANCE;
    }

    public interface ScrollListener {
        void onScroll(int scrollY, boolean dragging);
    }

    public interface ScrollEndListener {
        void onScrollEnd();
    }

    public interface PullListener {
        void onPullScroll(int scrollY, boolean pulling);
    }

    public interface ResetListener {
        void onReset();
    }
}

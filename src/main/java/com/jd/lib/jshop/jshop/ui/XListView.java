/*
 * A ListView with a stretchable header and a load-more footer, both driven by touch. When pulled
 * at the top, onTouchEvent grows the header; when pulled at the bottom, it grows the footer's
 * bottom margin, each by half the finger distance. On release, a Scroller animates them back, and
 * computeScroll applies each step. Releasing the footer past 50 px, or clicking it, starts a load
 * that stays active until stopLoadMore or enableFooterLoad clears it. The view keeps itself as the
 * scroll listener to track the item count and forwards events to any listener set from outside.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.jd.lib.jshop.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;
    /**
     * Finger movement is divided by this, so a 100 px drag changes the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 2.0F;
    /**
     * A footer bottom margin, in px, beyond which a released pull starts a load.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    RelativeLayout headerContent;
    /**
     * Set by HeaderHeightLayoutListener after layout; it is 0 until then.
     */
    int headerContentHeight;
    /**
     * -1 means no touch is being tracked; a release resets it and the next event seeds it again.
     */
    private float lastTouchY = -1;
    /**
     * for scroller, 0 means run scroll the top content, 1 means run scroll
     * the bottom content;
     */
    private int scrollTarget;
    private Scroller scroller;

    private AbsListView.OnScrollListener scrollListener;
    private TextView headerTime;
    private int totalItemCount;
    private boolean enablePullLoad;
    private boolean loading;
    private LoadMoreListener2 loadMoreListener;
    private boolean footerAdded = false;

    private XListViewHeader header;

    private XListViewFooter footer;
    private boolean hideFooterIcon = false;

    /**
     * While false, pulling the header only stretches it and never changes its state or starts a
     * refresh.
     */
    private boolean refreshEnabled = false;
    private boolean readyToRefresh = false;
    private boolean headerHintVisible = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());

        // Calls super directly because the override below only stores an outside listener; this
        // keeps the list's own onScroll receiving totalItemCount.
        super.setOnScrollListener(this);

        header = new XListViewHeader(context);
        headerContent = (RelativeLayout) header
                .findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        addHeaderView(header);

        footer = new XListViewFooter(context);

        // init header height
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new HeaderHeightLayoutListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added before the adapter because ListView on older Android versions
        // accepts footers only before an adapter is set.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public final void updateHeaderVisibility() {
        // The flag is cleared first, so the check below is always false and the header content
        // always ends up invisible.
        refreshEnabled = false;

        if (refreshEnabled && headerHintVisible) {
            headerContent.setVisibility(View.VISIBLE);
        } else {
            headerContent.setVisibility(View.INVISIBLE);
        }
    }

    public final void enableFooterLoad() {
        // Because the flag is set just before, the else branch always runs: loading is reset, and
        // the footer is shown in its normal state and made clickable.
        enablePullLoad = true;

        if (!enablePullLoad) {
            footer.hideContent();
            footer.setOnClickListener(null);
        } else {
            loading = false;
            footer.showContent();
            footer.setState(STATE_NORMAL);
            // both "pull up" and "click" will invoke load more.
            footer.setOnClickListener(new XListViewLoadMoreClickListener(this));
        }
    }

    public final int getFooterBottomMargin() {
        return footer != null ? footer.getBottomMargin() : 0;
    }

    public final void stopLoadMore() {
        if (loading) {
            loading = false;
            footer.setState(STATE_NORMAL);
        }
    }

    /**
     * Package-private so XListViewLoadMoreClickListener can call it. The footer shows its loading
     * state before onLoadMore runs, and pull-to-load stays blocked while loading is true.
     */
    final void startLoadMore() {
        loading = true;
        footer.setState(STATE_REFRESHING);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // After a release lastTouchY is -1, so the first event of a new gesture seeds it even if
        // no ACTION_DOWN arrives.
        if (lastTouchY == -1) { // if last scrolling not finish
            lastTouchY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // The header stretches only at the top, and only when it is already open or the
                // finger is pulling down, so an open header can also be pushed back up.
                if (getFirstVisiblePosition() == 0
                        && (header.getContainerHeight() > 0 || deltaY > 0)) {
                    // reach top and pulling down
                    header.setContainerHeight((int) (deltaY / OFFSET_RADIO) + header.getContainerHeight());
                    // With headerContentHeight at 80 px, a header pulled past 80 px shows the
                    // ready state, and below that the normal state; the state stays fixed once a
                    // refresh is pending.
                    if (refreshEnabled && !readyToRefresh) {
                        if (header.getContainerHeight() > headerContentHeight) {
                            header.setState(STATE_READY);
                        } else {
                            header.setState(STATE_NORMAL);
                        }
                    }
                    setSelection(0); // scroll to top
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // last item, is not full-screen || reach bottom and pulling
                    // up
                    int newBottomMargin = (int) (-deltaY / OFFSET_RADIO) + footer.getBottomMargin();

                    // Pulling up gives a negative deltaY, so -deltaY / 2 adds to the margin; for
                    // example, a 120 px drag up from margin 0 gives 60, which is over 50, so the
                    // footer shows ready.
                    if (enablePullLoad && !loading) {
                        if (newBottomMargin > PULL_LOAD_MORE_DELTA) {
                            // exceed PULL_LOAD_MORE_DELTA + footer
                            // height
                            footer.setState(STATE_READY);
                        } else {
                            footer.setState(STATE_NORMAL);
                        }
                    }
                    // update footer's height
                    footer.setBottomMargin(newBottomMargin);
                }
                break;

            default:
                // Any action other than down or move, including up and cancel, ends the gesture
                // here.
                lastTouchY = -1; // reset

                if (getFirstVisiblePosition() == 0) {
                    if (refreshEnabled && header.getContainerHeight() > headerContentHeight) {
                        readyToRefresh = true;
                        header.setState(STATE_REFRESHING);
                    }

                    int height = header.getContainerHeight();
                    if (height != 0) {
                        // Example: released at 200 px with a content height of 80 and a refresh
                        // pending, the header scrolls back to 80; with no refresh pending it
                        // scrolls to 0. A pending refresh at or below 80 px leaves it in place.
                        if (!readyToRefresh || height > headerContentHeight) {
                            int finalHeight = 0;
                            if (readyToRefresh && height > headerContentHeight) {
                                finalHeight = headerContentHeight;
                            }
                            scrollTarget = 0;
                            // Animates from the current height to finalHeight over 400 ms;
                            // computeScroll applies each step.
                            scroller.startScroll(0, height, 0, finalHeight - height, 400);
                            invalidate();
                        }
                    }
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // Loading starts before the footer springs back, so a release past 50 px both
                    // calls onLoadMore and collapses the margin.
                    if (enablePullLoad && !loading && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }

                    int height = footer.getBottomMargin();
                    if (height > 0) {
                        scrollTarget = 1;
                        scroller.startScroll(0, height, 0, -height, 400);
                        invalidate();
                    }
                }

                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // scrollTarget decides whether the Scroller's y value is a header height or a footer
        // margin; postInvalidate keeps frames coming until the scroll ends.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setContainerHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stores the outside listener instead of registering it, so the list stays its own scroll
        // listener and relays each event.
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public final void setLoadMoreListener(LoadMoreListener2 l) {
        this.loadMoreListener = l;
    }

    public final void setFooterText(int textId, boolean isNoIcon) {
        hideFooterIcon = isNoIcon;
        if (footer != null) {
            footer.setHint(textId, hideFooterIcon);
            invalidate();
        }
    }

    public final void hideFooterDividers() {
        if (footer != null) {
            footer.hideDividers();
        }
    }

    public final void setFooterTextSmall() {
        if (footer != null) {
            footer.setTextSizeSmall();
            invalidate();
        }
    }

    public final void setFooterTextColor(int colorId) {
        if (footer != null && colorId != 0) {
            footer.setTextColorRes(colorId);
            invalidate();
        }
    }

    public final void updateFooter(int textId, boolean isNoIcon, boolean showBottomMargin) {
        hideFooterIcon = isNoIcon;
        boolean flag = !isNoIcon;

        if (footer != null) {
            footer.progressEnabled = flag;
        }

        if (footer != null) {
            // false collapses the footer to zero height; true shows it at wrap-content height with
            // the new hint.
            if (showBottomMargin) {
                footer.showContent();
                footer.setHint(textId, hideFooterIcon);
                invalidate();
            } else {
                footer.hideContent();
            }
        }
    }

    /**
     * Called from startLoadMore; stopLoadMore clears the loading flag afterwards so pulling can
     * start another load.
     */
    public interface LoadMoreListener2 {
        void onLoadMore();
    }
}

package com.jd.lib.jshopcore.jshop.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The buyer show's pager: a ViewPager that tells one OnPageSelectedListener each page it comes to
 * (a page once, however it got there), and keeps the page it last told across a restart of its
 * Activity.
 */
public class MyViewPager extends ViewPager {
    private final Runnable pageReport = new PagerScrollRunnable(this);
    private OnPageSelectedListener listener;
    private int currentPage = -1, reportedPage = -1;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                removeCallbacks(pageReport);
                post(pageReport);
            }
        });
    }

    /** A page's record, by its position in the adapter (PageItemComparator orders them). */
    static class ItemInfo {
        int position;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public void setOnPageChangeListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    /** Notes the page the pager stands on. */
    static void updateScroll(MyViewPager pager) {
        pager.currentPage = pager.getCurrentItem();
    }

    /** Tells the listener the noted page, unless it was the last one told. */
    void finishScroll() {
        if (currentPage != reportedPage) {
            reportedPage = currentPage;
            if (listener != null) {
                listener.onPageSelected(currentPage);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.reportedPage = reportedPage;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        reportedPage = ((SavedState) state).reportedPage;
    }

    public static class SavedState extends AbsSavedState {
        int reportedPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            reportedPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(reportedPage);
        }

        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }
}

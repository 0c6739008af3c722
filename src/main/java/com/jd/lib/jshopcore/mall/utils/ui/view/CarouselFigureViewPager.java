/*
 * ViewPager that, once enableLooping is called, maps the extra first and last adapter pages to the
 * real pages they mirror and translates adapter positions to data positions. Touches then pass
 * through its own onTouch, which calls an outer touch listener, stops the parent from intercepting
 * during a gesture and feeds onTouchEvent. setOnTouchListener and setOnPageChangeListener only
 * store the given listener, while enableLooping makes the real ViewPager registrations.
 */
package com.jd.lib.jshopcore.mall.utils.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

/**
 * 支持首尾循环的viewpager。
 */

public class CarouselFigureViewPager extends ViewPager implements View.OnTouchListener {
    /** 只有第一次attach到window的时候才有效，返回之后无用 */
    private boolean firstAttach = true;
    /** 是否使用循环模式 */
    protected boolean looping = false;
    /** 为true时触摸事件直接交给onTouchEvent处理 */
    private boolean intercepting = false;
    /** 包装自己的OnPageChangeListener */
    OnPageChangeListener pageChangeListener;
    /** 如果parentView存在，则滑动的时候禁止接收父窗口消息 */
    private ViewGroup parentView;
    /** 内部的滑动监听器 */
    private OnPageChangeListener internalPageListener = new CarouselPageChangeListener(this);
    /** 包装自己的OnTouchListener */
    private View.OnTouchListener touchListener;

    public CarouselFigureViewPager(Context context) {
        super(context);
    }

    public CarouselFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 循环模式下把首尾多出的两页换成对应的实际页
     */
    int toLoopPosition(int position) {
        // Example with 3 real pages (adapter count 5): position 0 becomes 3 and position 4 becomes
        // 1, pages that show the same items; other positions pass through unchanged.
        if (looping && getRealCount() > 1) {
            if (position == 0) {
                position = getRealCount();
            } else if (position == getRealCount() + 1) {
                position = 1;
            }
        }
        return position;
    }

    /**
     * Call this before setAdapter, since setAdapter jumps to item 1 only when looping is already
     * on. The listeners go through super because this class's own setters only store them.
     */
    public final void enableLooping(ViewGroup parentView) {
        this.parentView = parentView;
        looping = true;
        super.setOnTouchListener(this);
        super.setOnPageChangeListener(internalPageListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Outside intercepting the result is always true, so the framework does not call
        // onTouchEvent a second time after this listener.
        boolean ret = true;
        if (intercepting) {
            ret = onTouchEvent(event);
        } else {
            if (touchListener != null) {
                touchListener.onTouch(v, event);
            }
            // Every action except UP and CANCEL keeps the parent from intercepting, so the parent
            // cannot take over a drag midway; UP and CANCEL release it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (parentView != null) {
                        parentView.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                default:
                    if (parentView != null) {
                        parentView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            // Exceptions from onTouchEvent are swallowed and printed only when Log.E is set.
            try {
                onTouchEvent(event);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Needs a non-null adapter while looping; with more than one page it opens on item 1, the
        // first real page, without animation.
        if (looping && adapter.getCount() > 1) {
            setCurrentItem(1, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Only the first attach reaches ViewPager's onAttachedToWindow; later reattachments skip
        // it.
        if (firstAttach) {
            super.onAttachedToWindow();
        }
        firstAttach = false;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Only stored in pageChangeListener; it is not registered with ViewPager here.
        this.pageChangeListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        this.touchListener = l;
    }

    /**
     * 将adapter的position转换成实际的position。 用于OnPageChangeListener
     */
    public final int toRealPosition(int position) {
        // Example with 3 real pages: position 0 gives (0 - 1) % 3 = -1, corrected to 2; position 1
        // gives 0, and position 4 gives 3 % 3 = 0.
        int realPos = 1;
        if (getAdapter() == null) {
            realPos = 0;
        } else if (looping) {
            int realCount = getRealCount();
            if (realCount == 0) {
                realPos = 0;
            } else {
                realPos = (position - 1) % realCount;
                if (realPos < 0) {
                    realPos += realCount;
                }
            }
        } else {
            realPos = position;
        }
        return realPos;
    }

    /**
     * 获得实际的个数。 循环且adapter内的个数大于3的时候会比adapter内的个数少2个。
     */
    public final int getRealCount() {
        int count = 0;
        if (getAdapter() == null) {
            count = 0;
        } else if (looping && getAdapter().getCount() > 3) {
            count = getAdapter().getCount() - 2;
        } else {
            count = getAdapter().getCount();
        }
        return count;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下时先通知外部的触摸监听
                if (touchListener != null) {
                    touchListener.onTouch(null, ev);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * A ViewPager for carousels that can loop endlessly by treating the adapter's first and last pages
 * as dummy pages. Once settled on a dummy page, it jumps to the matching real page. Callers
 * register their page and touch listeners through the overridden setters. Those setters only store
 * the listeners, and setupLooping installs this class's own listeners on the base pager. The
 * internal listeners turn pager indexes into real indexes before forwarding them. The touch
 * handler also stops a scrolling parent from intercepting the gesture until it ends. setupLooping
 * must run before setAdapter, because setAdapter only moves to page 1 once looping is on.
 */
package com.jd.lib.bundle_jshop.app.mall.utils.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

/**
 * 轮播图自己的ViewPager
 */
public class CarouselFigureViewPager extends ViewPager implements View.OnTouchListener
{
    //ViewPager使用外部listener，而不是采用setOnPageChangeListener
    ViewPager.OnPageChangeListener userPageListener;
    /**
     * Stored by setOnTouchListener; it only gets events once setupLooping has made this object the
     * base pager's touch listener.
     */
    private OnTouchListener userTouchListener;


    public CarouselFigureViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CarouselFigureViewPager(Context context)
    {
        super(context);
    }

    /**
     * Makes every attach after the first skip the base ViewPager's onAttachedToWindow.
     */
    private boolean firstAttach = true;
    /**
     * Set only by setupLooping; every index conversion below checks it.
     */
    protected boolean looping = false;

    // 只在第一次附加到窗口时调用父类实现
    @Override
    protected void onAttachedToWindow()
    {
        if (firstAttach)
        {
            super.onAttachedToWindow();
        }
        firstAttach = false;
    }

    /**
     * @apiNote 此方法给外部使用的OnPageChangeListener，请不要使用setOnPageChangeListener，这个方法我们用来播放功能
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        // The base pager's setter is not called, so this listener gets events only through
        // internalPageListener after setupLooping.
        userPageListener = listener;
    }

    /**
     * 内部listener，用于轮播
     */
    private ViewPager.OnPageChangeListener internalPageListener = new OnPageChangeListener()
    {
        @Override
        public void onPageSelected(int position)
        {

            // 保护，为什么会出现-1等异常状态？
            int realPosition = toRealPosition(position);
            // Keeps the forwarded index at 0 or above before the user listener sees it.
            if (realPosition < 0)
            {
                realPosition = 0;
            }

            if (userPageListener != null)
            {
                userPageListener.onPageSelected(realPosition);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPx)
        {
            // For example, with 5 adapter pages (3 real), settling exactly on pager index 4 jumps
            // to index 1. A drag that is still moving has a nonzero offset and does not trigger
            // the jump.
            if (looping && position == getRealCount() + 1 && positionOffset == 0 && positionOffsetPx == 0)
            {
                //点击最后一个数时，偏移到第二个数
                //这里判定不能用offset或offsetPixels，它们只能表示向右移动，而向左移动为0
                setCurrentItem(toLoopPosition(position));
            }
            else if (looping && position == 0 && positionOffset == 0 && positionOffsetPx == 0)
            {
                //点击第一个数时，偏移到最后一个
                setCurrentItem(toLoopPosition(position));
            }
            else if (userPageListener != null)
            {
                // While a jump is being triggered, the user listener gets no onPageScrolled call
                // for the dummy page.
                int realPosition = toRealPosition(position);

                // 保护，为什么会出现-1等异常状态？
                if (realPosition < 0)
                {
                    realPosition = 0;
                }

                userPageListener.onPageScrolled(realPosition, positionOffset, positionOffsetPx);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            if (userPageListener != null)
            {
                userPageListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * 循环模式下把两端的哑划片位置换算成对应的真实划片位置
     */
    private int toLoopPosition(int position)
    {
        // Needs more than one real page. With realCount 3, index 0 maps to 3 and index 4 maps to
        // 1; any other index is returned unchanged.
        if (looping && getRealCount() > 1)
        {
            if (position == 0)
            {
                position = getRealCount();
            }
            else if (position == getRealCount() + 1)
            {
                position = 1;
            }
        }
        return position;
    }


    /**
     * @param position 内部的pagerIndex是总数+2的，第一个和最后一个分别是灵魂头像
     * @return 真实的用户位置
     */
    public final int toRealPosition(int position)
    {
        int ret;
        if (getAdapter() == null)
        {
            ret = 0;
        }
        else if (looping)
        {
            int realCount = getRealCount();
            if (realCount == 0)
            {
                ret = 0;
            }
            else
            {
                // Shifts past the leading dummy page and wraps. With realCount 3: index 1 gives 0,
                // index 4 gives 0, and index 0 gives -1 % 3 = -1, which becomes 2 below.
                ret = (position - 1) % realCount;
                if (ret < 0)
                {
                    ret += realCount;
                }
            }
        }
        else
            ret = position;

        return ret;
    }

    /**
     * @return 启用循环以后，内部的adapter存在两个哑划片，这时候真实划片的数目要除外
     */
    public final int getRealCount()
    {
        // Subtracts the two dummy pages only when looping and the adapter has more than 3 pages.
        // For example, 5 pages give 3, while 3 pages give 3.
        return getAdapter() == null ? 0 : (looping && (getAdapter().getCount() > 3) ? getAdapter().getCount() - 2 : getAdapter().getCount());
    }

    /**
     * When true, onTouch passes events straight to onTouchEvent and skips the user listener and
     * the parent handling.
     */
    private boolean consumeTouchDirectly = false;

    /**
     * 启用子滑块循环
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupLooping(ViewGroup touchParentInput)
    {
        touchParent = touchParentInput;
        looping = true;
        // Uses the base pager's setters, because this class's overrides only store the user's
        // listeners.
        super.setOnTouchListener(this);
        super.setOnPageChangeListener(internalPageListener);

    }



    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setAdapter(PagerAdapter arg0)
    {
        super.setAdapter(arg0);

        //初始界面生成后，要把pagerIndex初始化到1
        if (looping && (arg0.getCount() > 1)) setCurrentItem(1, false);

    }

    @Override
    public void setOnTouchListener(OnTouchListener l)
    {
        this.userTouchListener = l;
    }

    /**
     * The scrolling container passed to setupLooping; asked to stop or resume intercepting touches
     * during a gesture.
     */
    private ViewGroup touchParent;

    /**
     * @return 是否将事件直接消耗，ScrollView或ListView中不应当过早消耗事件，否则会影响上下滑动
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (consumeTouchDirectly)
        {
            return onTouchEvent(event);
        }
        else
        {
            // The user listener sees every event except UP and CANCEL here. Those two reach it
            // below, after the parent is allowed to intercept again.
            if (userTouchListener != null && event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) userTouchListener.onTouch(v, event);

            switch (event.getAction())
            {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchParent != null)
                {
                    touchParent.requestDisallowInterceptTouchEvent(false);
                }

                if (userTouchListener != null) userTouchListener.onTouch(v, event);
                break;
            default:
                if (touchParent != null)
                {
                    // Any non-final event keeps the parent from taking over the gesture, so a
                    // vertical scroller cannot steal a horizontal swipe mid-drag.
                    touchParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }

            try
            {
                // Exceptions thrown by the pager's touch handling are swallowed, and only printed
                // when Log.E is on.
                this.onTouchEvent(event);
            }
            catch (Throwable e)
            {
                if (Log.E)
                {
                    e.printStackTrace();
                }
            }
            // Always reports the event consumed, whatever onTouchEvent returned.
            return true;

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            if (userTouchListener != null)
            {
                // Gives the user listener each ACTION_DOWN with a null view before normal
                // dispatch, so that listener must accept a null view. The same DOWN can reach it
                // again through onTouch.
                userTouchListener.onTouch(null, ev);
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

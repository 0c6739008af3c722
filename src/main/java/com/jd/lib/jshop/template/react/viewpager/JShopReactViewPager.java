/*
 * React Native ViewPager that can advance its pages on a timer. sendWheelMsg clears the shared
 * mHandler and posts one WHEEL_SIGNAL delayed by wheelTime ms. WheelHandler then moves one page
 * and calls sendWheelMsg again, so the loop runs while wheel stays true. Touch down or move clears
 * the pending message, touch up or cancel posts a new one, attach and host resume post, and detach
 * clears. ViewPager's private mFirstLayout is read and written by reflection.
 */
package com.jd.lib.jshop.template.react.viewpager;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.viewpager.ReactViewPager;
import com.weltetia.corelib.utils.Log;

import java.lang.reflect.Field;

/**
 * 轮播viewPager
 */
public class JShopReactViewPager extends ReactViewPager implements LifecycleEventListener {
    private static final String TAG = "JShopReactViewPager";
    /**
     * The message WheelHandler takes as "advance one page".
     */
    static final int WHEEL_SIGNAL = 100;
    /**
     * Gates both posting in sendWheelMsg and page moves in WheelHandler. Setting it false leaves
     * any queued message in place, which the handler then ignores.
     */
    boolean wheel = false;
    private int wheelTime = 3000;
    boolean mFinished = false;
    private boolean lastVisibleState = false;
    Handler mHandler;
    /**
     * Counts attaches; getWindowToken treats zero as never attached.
     */
    private int attachToWindowTime = 0;

    public JShopReactViewPager(ReactContext reactContext) {
        super(reactContext);
        mHandler = new WheelHandler(this);
        getViewTreeObserver().addOnScrollChangedListener(new PagerScrollListener(this));
    }
    /**
     * 检测控件可见状态：比较全局可见区域的偏移与控件在屏幕上的位置
     */
    final boolean isViewVisible() {
        Rect localRect = new Rect();
        Rect globallRect = new Rect();
        Point globalPoint = new Point();
        this.getLocalVisibleRect(localRect);
        this.getGlobalVisibleRect(globallRect, globalPoint);
        int[] location = {0, 0};
        this.getLocationOnScreen(location);

        int gx = globalPoint.x;
        int gy = globalPoint.y;
        int lx = location[0];
        int ly = location[1];

        // Each axis passes when the offset from getGlobalVisibleRect is non-zero or equals the
        // on-screen location. For example, gx = 0 with lx = 120 fails, while gx = 0 with lx = 0
        // passes.
        return (gx != 0 || gx == lx) &&
                (gy != 0 || gy == ly);
    }

    @Override
    public IBinder getWindowToken() {
        IBinder windowToken = super.getWindowToken();
        // Before the first attach, a null token is replaced by a new Binder on every call; after
        // any attach, null is returned as is.
        if (windowToken == null) {
            if (attachToWindowTime == 0) {
                windowToken = new Binder();
            }
        }
        return windowToken;
    }

    //相对应viewpager 的 onAttachedToWindow
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lastVisibleState = true;
        // Runs after super.onAttachedToWindow, so this is the last write to mFirstLayout during
        // attach.
        setFirstLayout(false);
        sendWheelMsg();
        // Incremented only after the super call, so any getWindowToken call made during attach
        // still sees zero.
        attachToWindowTime++;
    }
    //相对应的viewpager onDetachedFromWindow
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearWheelMsg();
    }

    public boolean isFirstLayout() {
        boolean isFirst = false;
        Class clazz = ViewPager.class;
        Field field = null;
        try {
            field = clazz.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            isFirst = field.getBoolean(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return isFirst;
    }

    public void setFirstLayout(boolean mFirstLayout) {
        Class clazz = ViewPager.class;
        Field field = null;
        try {
            field = clazz.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(this, mFirstLayout);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setWheel(boolean mWheel) {
        this.wheel = mWheel;
    }

    public void setWheelTime(int wheelTime) {
        this.wheelTime = wheelTime;
    }

    public void sendWheelMsg() {//发送异步消息
        if (wheel) {
            // Clearing first keeps at most one WHEEL_SIGNAL queued, so repeated calls restart the
            // delay instead of stacking page moves.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(WHEEL_SIGNAL, wheelTime);
            Log.d(TAG, "send msg");
        }
    }

    private void clearWheelMsg() {
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "clear msg");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                // Every action except cancel and up lands here, so parents may not intercept
                // during the gesture.
                default: {
                    requestDisallowInterceptTouchEvent(true);
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    requestDisallowInterceptTouchEvent(false);
                    sendWheelMsg();
                    break;
                }
            }
            // Down and move drop the pending advance so the pager cannot turn while being dragged.
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
        return super.onTouchEvent(ev);
    }
    @Override
    public void onHostResume() {
        try {
            // Resume turns wheel on whatever wheelEnabled was set to.
            setWheel(true);
            sendWheelMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHostPause() {
        try {
            setWheel(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHostDestroy() {

    }
}

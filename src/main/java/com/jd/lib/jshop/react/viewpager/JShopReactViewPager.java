/*
 * Extends the React Native view pager with a timed "wheel" message: while wheel is set,
 * sendWheelMsg queues WHEEL_SIGNAL on the handler built in the constructor, due after wheelTime
 * ms, and drops any message or callback still pending. The first attach to a window and each
 * finger lift or cancel queue the signal. A touch down or move, or a detach, clears it. Reflection
 * reads and writes the support ViewPager's private mFirstLayout flag, which every re-attach
 * clears.
 */
package com.jd.lib.jshop.react.viewpager;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.viewpager.ReactViewPager;
import com.weltetia.corelib.utils.Log;

import java.lang.reflect.Field;

public class JShopReactViewPager extends ReactViewPager {
    private static final String TAG ="JShopReactViewPager";
    boolean wheel = false;
    private static final int WHEEL_SIGNAL = 100;
    /**
     * Delay in milliseconds before WHEEL_SIGNAL is delivered; it is read each time the message is
     * queued, so a new value applies from the next send.
     */
    private int wheelTime = 4000;
    Handler mHandler;
    boolean mFinished=false;
    public JShopReactViewPager(ReactContext reactContext) {
        super(reactContext);
        mHandler=new WheelHandler(this);
        getViewTreeObserver().addOnScrollChangedListener(new VisibilityChangeListener(this));
    }

    final boolean isViewVisible()
    {
        Rect rect1 = new Rect();
        Rect rect2 = new Rect();
        Point point = new Point();
        getLocalVisibleRect(rect1); // 返回view在本地视图中的坐标 (以自身左上角为坐标原点)
        getGlobalVisibleRect(rect2, point); // 返回view在整个手机屏幕的坐标 (以手机物理屏左上角为坐标原点)
        int[] arrayOfInt = new int[2];
        getLocationOnScreen(arrayOfInt);

        int i = point.x;
        int j = point.y;
        int k = arrayOfInt[0];
        int m = arrayOfInt[1];

        // The result is false only when an axis of the global-visible offset is 0 while the
        // on-screen location on that axis is not. For example, point.x 0 with screen x 720 gives
        // false, and point.x 0 with screen x 0 gives true.
        return ((i != 0) || (i == k)) && ((j != 0) || (j == m));
    }

    private boolean lastVisibleState = false;

    /**
     * Counts calls to onAttachedToWindow; 0 means the view has never been attached.
     */
    private int attachToWindowTime =0;
    @Override
    public IBinder getWindowToken() {
        IBinder iBinder= super.getWindowToken();
        // Before the first attach the superclass has no token, so a fresh Binder is returned on
        // each such call. After any attach a null token is passed through unchanged.
        if(iBinder==null &&attachToWindowTime==0){
            iBinder= new Binder();
        }
        return iBinder;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lastVisibleState  = true;

        // On the second and later attaches mFirstLayout is forced to false, and only the very
        // first attach queues the wheel signal.
        if(attachToWindowTime>0){
            this.setFirstLayout(false);
        }
        if(attachToWindowTime==0){
            sendWheelMsg();
        }
        attachToWindowTime++;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearWheelMsg();
    }

    public boolean isFirstLayout(){
        Field f = null;
        try {
            // The field is looked up by its private name in the support ViewPager. If it is absent
            // or inaccessible, the stack trace is printed and false is returned.
            f = ViewPager.class.getDeclaredField("mFirstLayout");
            f.setAccessible(true);
            boolean isFirstLayout=f.getBoolean(this);
            return isFirstLayout;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setFirstLayout(boolean firstLayout){
        Field f = null;
        try {
            f = ViewPager.class.getDeclaredField("mFirstLayout");
            f.setAccessible(true);
            f.set(this,firstLayout);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setWheel(boolean wheel) {
        this.wheel = wheel;
    }

    public void setWheelTime(int wheelTime) {
        this.wheelTime = wheelTime;
    }

    final void sendWheelMsg(){

        if(wheel){
            // Clearing first leaves at most one signal queued by this method, so repeated lifts
            // restart the delay instead of stacking messages.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(WHEEL_SIGNAL,wheelTime);
            Log.d(TAG,"send msg");
        }
    }

    private void clearWheelMsg() {
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG,"clear msg");

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                default:
                    // Every action not listed below, including pointer actions, which are compared
                    // unmasked, keeps parent views from intercepting this gesture.
                    requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    requestDisallowInterceptTouchEvent(false);
                    sendWheelMsg();
                    break;
            }
            // Down and move cancel any pending signal, so it cannot fire while the finger is on
            // the pager.
            if(ev.getAction()==MotionEvent.ACTION_DOWN||ev.getAction()==MotionEvent.ACTION_MOVE)
            {
                mHandler.removeCallbacksAndMessages(null);
            }

        }
        return super.onTouchEvent(ev);
    }
}

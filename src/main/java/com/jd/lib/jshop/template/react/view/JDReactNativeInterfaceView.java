/*
 * A React Native view group that reports its position and visibility to JavaScript. At
 * construction it fetches the UI manager's event dispatcher and registers a ScrollPositionRelay on
 * its view tree observer. Attaching to a window re-registers that listener and detaching removes
 * it. getPositionEvent builds the payload: the layout position and measured size, a visibility
 * flag, and screen coordinates only when visible. The payload is wrapped in a PositionChangedEvent
 * keyed by the view id.
 */
package com.jd.lib.jshop.template.react.view;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * RN层和原生层的交互接口
 */
public class JDReactNativeInterfaceView extends ReactViewGroup {
    private static final String TAG = com.jd.lib.jshop.template.react.view.JDReactNativeInterfaceView.class.getSimpleName();
    final EventDispatcher mEventDispatcher;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public JDReactNativeInterfaceView(ReactContext context) {
        super(context);
        mEventDispatcher = ((UIManagerModule) context.getNativeModule(UIManagerModule.class)).getEventDispatcher();
        mScrollListener = new ScrollPositionRelay(this);
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered the listener, so removing it first keeps a single
        // registration however often the view is attached.
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    //获取view的位置
    public PositionChangedEvent getPositionEvent() {
        boolean visible = false;
        // left and top are relative to the parent; width and height are measured sizes, not the
        // visible part.
        int left = getLeft();
        int top = getTop();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        Rect localVisibleRect = new Rect();
        Rect globalVisibleRect = new Rect();
        Point offsetViewBounds = new Point();
        //安卓坐标
        getLocalVisibleRect(localVisibleRect);
        //安卓坐标
        boolean globalVisible = getGlobalVisibleRect(globalVisibleRect, offsetViewBounds);
        int[] location = new int[2];
        getLocationOnScreen(location);

        WritableMap event = Arguments.createMap();

        WritableMap sizeAndPositionMap = Arguments.createMap();
        sizeAndPositionMap.putInt("left", left);
        sizeAndPositionMap.putInt("top", top);
        sizeAndPositionMap.putInt("width", width);
        sizeAndPositionMap.putInt("height", height);

        int globalVisibleX = offsetViewBounds.x;
        int globalVisibleY = offsetViewBounds.y;
        int locationX = location[0];
        int locationY = location[1];
        // A zero offset can come from clipping as well as from a true edge position, so a zero
        // axis is checked against the screen location.
        boolean xIsZero = globalVisibleX == 0;
        boolean yIsZero = globalVisibleY == 0;
        //坐标为0时须与屏幕坐标一致才视为可见
        if (globalVisible && (!xIsZero || globalVisibleX == locationX) && (!yIsZero || globalVisibleY == locationY)) {
            visible =  true;
        }
        event.putBoolean("visible", visible);

        WritableMap screenMap = Arguments.createMap();
        // relativeToScreen is present only when visible, so JavaScript must check visible before
        // reading it.
        if (visible) {
            screenMap.putInt("x", offsetViewBounds.x);
            screenMap.putInt("y", offsetViewBounds.y);
            screenMap.putInt("left", globalVisibleRect.left);
            screenMap.putInt("top", globalVisibleRect.top);
            screenMap.putInt("bottom", globalVisibleRect.bottom);
            screenMap.putInt("right", globalVisibleRect.right);

            event.putMap("relativeToScreen", screenMap);
        }

        return new PositionChangedEvent(getId(), event);
    }
}

/*
 * A FrameLayout that serves as the FloatNavigator, starting with an empty history stack and laying
 * out itself and its children to fill the parent, because matchParent is fixed at true.
 */
package com.jd.lib.jshop.template.ui.floatView.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.lib.jshop.template.ui.floatView.core.FloatNavigator;

import java.util.Stack;

/**
 * 默认的栈堆实现
 */
public class DefaultNavigator extends FrameLayout implements FloatNavigator {
    private Stack<Object> history;

    private final boolean matchParent = true; // 是否填充父控件
    private ViewGroup.LayoutParams childLayoutParams;

    public DefaultNavigator(@NonNull Context context) {
        super(context);
        // 数据项 列表
        history = new Stack<>();
        // 子控件的布局参数
        childLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, matchParent ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
        // With matchParent true, both width and height resolve to MATCH_PARENT, so the navigator
        // fills whatever container it is added to.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, matchParent ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
    }
}

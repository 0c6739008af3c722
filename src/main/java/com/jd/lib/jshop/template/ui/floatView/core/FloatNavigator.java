package com.jd.lib.jshop.template.ui.floatView.core;

/**
 * 悬浮控件的内容栈
 * The content area of a float view, where its pages are stacked. DefaultNavigator is the default
 * one, and FloatViewHoledr puts its content in it.
 */
public interface FloatNavigator {
}

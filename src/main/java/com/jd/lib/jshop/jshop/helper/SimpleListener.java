/*
 * Same shape as SimpleCallback: one void call() taking no arguments, usable as a functional
 * interface.
 */
package com.jd.lib.jshop.jshop.helper;

/**
 * 简单监听
 */
public interface SimpleListener {

    void call();
}

/*
 * Has exactly one abstract method with no return value, so it can serve as a functional interface.
 */
package com.jd.lib.jshop.jshop.helper;

/**
 * 简单回调接口(无参)
 */
public interface SimpleCallback {

    void call();
}

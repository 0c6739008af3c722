/*
 * When run, calls onClose on the parent task's refresh callback, or does nothing if that callback
 * is null.
 */
package com.jd.lib.jshopcore.jshop.utils;

/**
 * Failure callback for TakeCouponRunnable.
 */
final class TakeCouponFailRunnable implements Runnable {
    final TakeCouponRunnable parent;

    TakeCouponFailRunnable(TakeCouponRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.refreshCallback != null) {
            parent.refreshCallback.onClose();
        }
    }
}

/*
 * Runs from the handler after ReactCenterListener's 500 ms delay and hands the scale-in animation
 * to the UI thread as a ScaleInAnimTask.
 */
package com.jd.lib.jshop;

/**
 * 延迟后切到 UI 线程执行进入动画
 */
final class CenterPostTask implements Runnable {
    final ReactCenterListener listener;

    CenterPostTask(ReactCenterListener self) {
        listener = self;
    }

    @Override
    public final void run() {
        listener.activity.runOnUiThread(new ScaleInAnimTask(this));
    }
}

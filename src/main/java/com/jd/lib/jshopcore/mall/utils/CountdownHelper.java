/*
 * Drives one reusable countdown timer: startCountdown derives a mode and a duration from leftTime,
 * then creates or resets the timer, and stopCountdown cancels it under mode ids 1, 2 and 3.
 */
package com.jd.lib.jshopcore.mall.utils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 倒计时工具类
 */
public final class CountdownHelper {
    private int mode = 2;
    private boolean finished = true;
    /** 用来重复使用的定时器 */
    private MyCountdownTimer timer;

    /**
     * 开始倒计时。
     *
     * @param leftTime 剩余时间
     * @param callback 回调函数
     */
    public final void startCountdown(long leftTime, CountdownCallback callback) {
        long abs = 0;
        long defaultMills = -1;
        if (defaultMills > 0) {
            mode = 1;
        } else if (leftTime > 0 && defaultMills < 0) {
            mode = 2;
            abs = leftTime;
        } else if (leftTime < 0 && defaultMills < 0) {
            mode = 3;
            abs = 1;
        }

        Log.d("JDMiaoSha", " -->>setCountdown countdownTime=" + abs);

        // Later calls reuse the existing timer with 1000 ms ticks, so their callback argument is
        // not used.
        if (timer == null) {
            timer = new TickingCountdownTimer(this, abs, mode, callback, leftTime).start();
        } else {
            timer.reset(abs, 1000, mode);
        }
        finished = false;
    }

    /**
     * 停止倒计时
     */
    public final void stopCountdown() {
        if (timer != null) {
            finished = true;
            timer.cancel(2);
            timer.cancel(1);
            timer.cancel(3);
        }
    }

    /** 回调接口 */
    public interface CountdownCallback {
        void onTick(long[] times);

        boolean onFinish();
    }
}

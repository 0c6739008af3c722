/*
 * Countdown timer that ticks every 1000 ms. Each tick splits the remaining time into hours,
 * minutes and seconds for the CountdownCallback; on finish it notifies the callback, then stops
 * its CountdownHelper.
 */
package com.jd.lib.jshopcore.mall.utils;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class TickingCountdownTimer extends MyCountdownTimer {
    final CountdownHelper owner;
    final CountdownHelper.CountdownCallback listener;
    final long totalMillis;

    TickingCountdownTimer(CountdownHelper helper, long millisInFuture, int type,
            CountdownHelper.CountdownCallback callback, long leftTime) {
        super(millisInFuture, 1000, type);
        owner = helper;
        listener = callback;
        totalMillis = leftTime;
    }

    public final void onTick(long millisUntilFinished, int id) {
        // For example, 3725000 ms gives hour 1, min (3725000 - 3600000) / 60000 = 2 and sec 3725 -
        // 3600 - 120 = 5, so [1, 2, 5]. Hours are not capped at 24, and negative parts clamp to 0.
        long hour = millisUntilFinished / 1000 / 60 / 60;
        long min = (millisUntilFinished - hour * 60 * 60 * 1000) / 1000 / 60;
        long sec = millisUntilFinished / 1000 - hour * 60 * 60 - min * 60;
        long[] times = new long[]{hour < 0 ? 0 : hour, min < 0 ? 0 : min, sec < 0 ? 0 : sec};
        if (listener != null) {
            listener.onTick(times);
        }
    }

    public final void onFinish(int id) {
        if (listener != null) {
            listener.onFinish();
        }
        owner.stopCountdown();
    }
}

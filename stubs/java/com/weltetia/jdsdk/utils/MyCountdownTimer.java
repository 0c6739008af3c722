// Stand-in for the host's com.weltetia.jdsdk.utils.MyCountdownTimer: counts down on the main
// looper, ticking every interval; the id given at start or reset is handed to the callbacks and
// cancel(id) stops the run started with that id.
package com.weltetia.jdsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down against elapsedRealtime on the main looper: each tick reports the time left and
 * reposts after the smaller of that and the interval, then calls onFinish once none remains.
 */
public abstract class MyCountdownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long millis, interval, stopAt;
    private int id;
    private boolean running;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!running) {
                return;
            }
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish(id);
            } else {
                onTick(left, id);
                handler.postDelayed(this, Math.min(left, interval));
            }
        }
    };

    public MyCountdownTimer(long millisInFuture, long countDownInterval, int id) {
        this.millis = millisInFuture;
        this.interval = countDownInterval;
        this.id = id;
    }

    public abstract void onTick(long millisUntilFinished, int id);

    public abstract void onFinish(int id);

    public final synchronized MyCountdownTimer start() {
        handler.removeCallbacks(tick);
        running = true;
        stopAt = SystemClock.elapsedRealtime() + millis;
        handler.post(tick);
        return this;
    }

    public final synchronized void reset(long millisInFuture, long countDownInterval, int id) {
        this.millis = millisInFuture;
        this.interval = countDownInterval;
        this.id = id;
        start();
    }

    public final synchronized void cancel(int id) {
        if (id == this.id) {
            running = false;
            handler.removeCallbacks(tick);
        }
    }
}

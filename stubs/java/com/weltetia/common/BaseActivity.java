// Stand-in for the host's base Activity com.weltetia.common.BaseActivity: a FragmentActivity
// that posts to its UI thread and tells destroy listeners when it ends.
package com.weltetia.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements IMyActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IDestroyListener> destroyListeners = new ArrayList<>();

    public Activity getThisActivity() {
        return this;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void addDestroyListener(IDestroyListener listener) {
        destroyListeners.add(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        for (IDestroyListener l : new ArrayList<>(destroyListeners)) {
            l.onDestroy();
        }
        destroyListeners.clear();
    }
}

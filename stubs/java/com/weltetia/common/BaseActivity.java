// Stand-in for the host's base Activity com.weltetia.common.BaseActivity: a FragmentActivity
// that posts to its UI thread, sends the page's requests through its HttpGroups (stopped when the
// page ends), tells destroy listeners when it ends and gives its root frame for overlays.
package com.weltetia.common;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements IMyActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IDestroyListener> destroyListeners = new ArrayList<>();
    private final HttpGroup httpGroup = new HttpGroup();
    private final List<HttpGroup> asyncGroups = new ArrayList<>();

    /**
     * A new request group of the page: its requests end with the page, or when its caller ends
     * the group (a list loader stops its own pages so).
     */
    public HttpGroup getHttpGroupaAsynPool() {
        HttpGroup group = new HttpGroup();
        asyncGroups.add(group);
        return group;
    }

    /** The page's request group, for requests that show no progress. */
    public HttpGroup getHttpGroupWithNPSGroup() {
        return httpGroup;
    }

    public void addHttpGroupWithNPSSetting(HttpSetting setting) {
        httpGroup.add(setting);
    }

    /** The page's root frame (the window's content view), that overlays are added to. */
    public FrameLayout getRootFrameLayout() {
        return (FrameLayout) findViewById(android.R.id.content);
    }

    public Activity getThisActivity() {
        return this;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** The page's scrolling view, for scrolling to its top; jshopcore's MyActivity keeps it. */
    public void setSubRootView(View view) {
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
        httpGroup.onDestroy();
        for (HttpGroup group : asyncGroups) {
            group.onDestroy();
        }
        for (IDestroyListener l : new ArrayList<>(destroyListeners)) {
            l.onDestroy();
        }
        destroyListeners.clear();
    }
}

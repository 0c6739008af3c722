// Stand-in for the host's com.weltetia.common.jdreactFramework.utils.AbstractJDReactInitialHelper:
// knows the host page now in front (the last resumed Activity, watched through the application's
// activity callbacks from the first use of the React framework on).
package com.weltetia.common.jdreactFramework.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;

import java.lang.ref.WeakReference;

public abstract class AbstractJDReactInitialHelper {
    private static Application watched;
    private static WeakReference<Activity> current = new WeakReference<>(null);

    /** The resumed host page, or null when none (or it is not a host page). */
    public static BaseActivity getCurrentMyActivity() {
        watchActivities(BaseApplication.getInstance());
        Activity activity = current.get();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public static synchronized void watchActivities(Application application) {
        if (application == null || application == watched) {
            return;
        }
        watched = application;
        current = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current = new WeakReference<>(null);
                }
            }
        });
    }
}

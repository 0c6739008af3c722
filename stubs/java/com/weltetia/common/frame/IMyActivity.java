// Stand-in for the host's page interface com.weltetia.common.frame.IMyActivity: the Activity
// behind a page, posting to its UI thread and ending listeners with it.
package com.weltetia.common.frame;

import android.app.Activity;
import android.os.Handler;

public interface IMyActivity {
    Activity getThisActivity();

    Handler getHandler();

    void post(Runnable runnable);

    void post(Runnable runnable, int delayMillis);

    void addDestroyListener(IDestroyListener listener);
}

/*
 * Times how long the React engine for the shop template takes to load and reports that time once.
 * Load start stamps the time on the shared ShopReactInstance. The first load finish after that
 * reports the elapsed milliseconds under the unique id. The instance's loadReported flag, which
 * initInstance resets for each new engine, stops later finishes from reporting again.
 */
package com.jd.lib.jshop.template.react;

import com.facebook.react.ReactInstanceManager;
import com.jd.lib.jshop.template.apm.report.ApmReporter;
import com.weltetia.corelib.utils.Log;

final class ReactLoadProgressListener implements ReactInstanceManager.ReactInstanceProgressListener {

    final ShopReactInstance instance;
    final String uniqueId;

    ReactLoadProgressListener(ShopReactInstance instance, String uniqueId) {
        this.instance = instance;
        this.uniqueId = uniqueId;
    }

    @Override
    public final void onReactLoadStart() {
        Log.d("JShopReactInstance", "onReactLoadStart");
        instance.loadStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onReactLoadFinish() {
        Log.d("JShopReactInstance", "onReactLoadFinish");
        if (!instance.loadReported) {
            instance.loadReported = true;
            // For example, a start at 1000 ms and a finish at 1350 ms reports "350".
            long duration = System.currentTimeMillis() - instance.loadStartTime;
            ApmReporter.recordEngineLoading(uniqueId, String.valueOf(duration));
        }
    }

    @Override
    public final void onReactLoadCancel() {
        Log.d("JShopReactInstance", "onReactLoadCancel");
    }
}

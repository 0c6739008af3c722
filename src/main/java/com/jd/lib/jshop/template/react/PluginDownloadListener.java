/*
 * Download callback for the shop template plugin. It stores the outcome under the plugin key in
 * shared preferences: "success" on finish and "failed" on failure.
 */
package com.jd.lib.jshop.template.react;

import com.weltetia.common.jdreactFramework.download.PluginListener;
import com.weltetia.common.jdreactFramework.download.PluginUpdateInfo;
import com.weltetia.common.jdreactFramework.utils.ReactSharedPreferenceUtils;

final class PluginDownloadListener implements PluginListener {

    final ShopReactInstance instance;

    PluginDownloadListener(ShopReactInstance instance) {
        this.instance = instance;
    }

    /**
     * Progress updates are ignored; only the final outcome is saved.
     */
    @Override
    public final void onDownloadProgressChanged(int currentProgress) {

    }

    @Override
    public final void onFinish(PluginUpdateInfo pluginUpdateInfo) {
        ReactSharedPreferenceUtils.putDownLoadingStatus("JDReactShopTemplate", "success");
    }

    @Override
    public final void onFailure(String type) {
        ReactSharedPreferenceUtils.putDownLoadingStatus("JDReactShopTemplate", "failed");
    }
}

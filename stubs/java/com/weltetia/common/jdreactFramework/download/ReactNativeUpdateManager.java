// Stand-in for the host's com.weltetia.common.jdreactFramework.download.ReactNativeUpdateManager:
// with no update server, a download task ends at once with what is installed: onFinish with the
// installed version, or onFailure("not_installed").
package com.weltetia.common.jdreactFramework.download;

import com.weltetia.common.jdreactFramework.JDReactAuraHelper;

public class ReactNativeUpdateManager {
    private static final ReactNativeUpdateManager INSTANCE = new ReactNativeUpdateManager();

    public static ReactNativeUpdateManager getInstance() {
        return INSTANCE;
    }

    public void addDownloadTask(String pluginName, PluginListener listener) {
        String version = pluginName == null ? null : JDReactAuraHelper.PLUGINS.get(pluginName);
        if (version != null) {
            listener.onFinish(new PluginUpdateInfo(pluginName, version));
        } else {
            listener.onFailure("not_installed");
        }
    }
}

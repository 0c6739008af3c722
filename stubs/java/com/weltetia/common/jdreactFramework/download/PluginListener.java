// Stand-in for the host's com.weltetia.common.jdreactFramework.download.PluginListener: hears how a
// React plugin download goes.
package com.weltetia.common.jdreactFramework.download;

public interface PluginListener {
    void onDownloadProgressChanged(int currentProgress);

    void onFinish(PluginUpdateInfo pluginUpdateInfo);

    void onFailure(String type);
}

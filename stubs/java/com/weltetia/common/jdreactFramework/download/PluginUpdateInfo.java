// Stand-in for the host's com.weltetia.common.jdreactFramework.download.PluginUpdateInfo: the
// plugin a finished download brought.
package com.weltetia.common.jdreactFramework.download;

public class PluginUpdateInfo {
    public String pluginName;
    public String pluginVersion;

    public PluginUpdateInfo(String pluginName, String pluginVersion) {
        this.pluginName = pluginName;
        this.pluginVersion = pluginVersion;
    }
}

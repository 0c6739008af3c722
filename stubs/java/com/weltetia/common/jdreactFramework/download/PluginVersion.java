// Stand-in for the host's com.weltetia.common.jdreactFramework.download.PluginVersion: an installed
// React plugin's folder and version.
package com.weltetia.common.jdreactFramework.download;

public class PluginVersion {
    public String pluginDir;
    public String pluginVersion;

    public PluginVersion(String pluginDir, String pluginVersion) {
        this.pluginDir = pluginDir;
        this.pluginVersion = pluginVersion;
    }
}

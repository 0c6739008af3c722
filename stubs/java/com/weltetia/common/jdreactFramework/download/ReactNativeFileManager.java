// Stand-in for the host's com.weltetia.common.jdreactFramework.download.ReactNativeFileManager:
// where an installed React plugin lives (files/jdreact/<name> of the app) and its version.
package com.weltetia.common.jdreactFramework.download;

import android.content.Context;

import com.weltetia.common.jdreactFramework.JDReactAuraHelper;

import java.io.File;

public class ReactNativeFileManager {

    /** The plugin's folder and version, or null when the plugin is not installed. */
    public static PluginVersion getPluginDir(Context context, String pluginName) {
        String version = pluginName == null ? null : JDReactAuraHelper.PLUGINS.get(pluginName);
        if (version == null) {
            return null;
        }
        return new PluginVersion(pluginDir(context, pluginName).getPath(), version);
    }

    public static File pluginDir(Context context, String pluginName) {
        return new File(new File(context.getFilesDir(), "jdreact"), pluginName);
    }
}

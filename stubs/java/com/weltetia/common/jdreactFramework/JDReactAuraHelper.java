// Stand-in for the host's React plugin helper com.weltetia.common.jdreactFramework.JDReactAuraHelper:
// which React plugins are installed (PLUGINS: name -> version; JDReactShopTemplate is) and where
// their files are.
package com.weltetia.common.jdreactFramework;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.utils.AbstractJDReactInitialHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JDReactAuraHelper {
    /** The installed plugins by name, with their versions; a test may add or remove one. */
    public static final Map<String, String> PLUGINS = new ConcurrentHashMap<>();

    static {
        PLUGINS.put("JDReactShopTemplate", "1.0.0");
    }

    private static final JDReactAuraHelper INSTANCE = new JDReactAuraHelper();

    public static JDReactAuraHelper getInstance() {
        AbstractJDReactInitialHelper.watchActivities(BaseApplication.getInstance());
        return INSTANCE;
    }

    public boolean getModuleAvailability(String moduleName) {
        return moduleName != null && PLUGINS.containsKey(moduleName);
    }

    public String getReactModulePluginPath(String moduleName) {
        return ReactNativeFileManager.pluginDir(BaseApplication.getInstance(), moduleName).getPath();
    }

    /** The host registers its shared React packages here; the stand-in's root views add theirs themselves. */
    public void setPackageManger() {
    }
}

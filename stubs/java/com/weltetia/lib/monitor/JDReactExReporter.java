// Stand-in for the host's React exception reporter com.weltetia.lib.monitor.JDReactExReporter:
// hands each report to the crash reporter stand-in, which records it in memory (no network).
package com.weltetia.lib.monitor;

import com.weltetia.common.jdreactFramework.utils.JDReactCrashReporter;

import java.util.Map;

public class JDReactExReporter {

    public static void post(Throwable error, Map<?, ?> extraData) {
        JDReactCrashReporter.post(error, extraData);
    }
}

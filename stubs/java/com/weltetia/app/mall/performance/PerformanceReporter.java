// Stand-in for the host's performance reporting com.weltetia.app.mall.performance.PerformanceReporter:
// records each report's fields in REPORTS, in memory (no network). Reporting is on while
// ENABLED holds (a test may turn it off).
package com.weltetia.app.mall.performance;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PerformanceReporter {
    public static volatile boolean ENABLED = true;

    public static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();

    public static boolean getIsNeedReport(Context context, String typeId, String chId) {
        return ENABLED;
    }

    public static void reportData(HashMap<String, String> data) {
        REPORTS.add(new HashMap<>(data));
    }
}

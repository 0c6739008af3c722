// Stand-in for the host's React exception reporter com.weltetia.lib.monitor.JDReactExReporter:
// records each report (the error and its extra data) in REPORTS, in memory (no network).
package com.weltetia.lib.monitor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JDReactExReporter {

    public static final class Report {
        public final Throwable error;
        public final Map<?, ?> extraData;

        Report(Throwable error, Map<?, ?> extraData) {
            this.error = error;
            this.extraData = extraData;
        }
    }

    public static final List<Report> REPORTS = new CopyOnWriteArrayList<>();

    public static void post(Throwable error, Map<?, ?> extraData) {
        REPORTS.add(new Report(error, extraData));
    }
}

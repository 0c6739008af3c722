// Stand-in for the host's analytics, com.weltetia.jdsdk.mta.JDMtaUtils: records each event's
// arguments in memory (no network); a test or the start example reads EVENTS.
package com.weltetia.jdsdk.mta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JDMtaUtils {
    public static final List<List<Object>> EVENTS = new ArrayList<>();

    static void record(String kind, Object[] args) {
        List<Object> e = new ArrayList<>();
        e.add(kind);
        e.addAll(Arrays.asList(args));
        synchronized (EVENTS) {
            EVENTS.add(e);
        }
    }

    public static void sendCommonData(Object... args) {
        record("common", args);
    }

    public static void sendExposureData(Object... args) {
        record("exposure", args);
    }

    public static void sendPagePv(Object... args) {
        record("pv", args);
    }

    public static void onClickWithPageId(Object... args) {
        record("click", args);
    }
}

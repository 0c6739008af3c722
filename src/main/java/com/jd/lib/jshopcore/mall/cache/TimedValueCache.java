/*
 * Process-wide singleton that stores, per string key, a long value together with the
 * System.currentTimeMillis time it was recorded. getInstance creates it lazily under the class
 * lock, and recordTime replaces any earlier entry for the same key.
 */
package com.jd.lib.jshopcore.mall.cache;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimedValueCache {
    private static TimedValueCache instance = null;
    private Handler handler = new CacheHandler(this);
    private Map<String, CacheEntry> entries;

    private TimedValueCache() {
        entries = new ConcurrentHashMap<String, CacheEntry>();
    }

    public static synchronized TimedValueCache getInstance() {
        if (instance == null) {
            instance = new TimedValueCache();
        }
        return instance;
    }

    public synchronized void recordTime(String key, long time) {
        CacheEntry entry = new CacheEntry();
        entry.timestamp = System.currentTimeMillis();
        entry.value = time;
        // ConcurrentHashMap throws NullPointerException for a null key.
        entries.put(key, entry);
    }
}

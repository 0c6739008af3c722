package com.jd.lib.jshop.template.floor.stats;

import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts the floors a page has shown: register starts a page's record (its page id and shop) when
 * its floors arrive, and record notes each floor as the list binds it, once per position.
 */
public final class FloorStatsHelper {
    /** A page's record: its page id, its shop, and the floor shown at each position. */
    private static final class PageStats {
        final String pageId;
        final String shopId;
        final Map<Integer, String> floors = new LinkedHashMap<>();

        PageStats(String pageId, String shopId) {
            this.pageId = pageId;
            this.shopId = shopId;
        }
    }

    private static final Map<String, PageStats> PAGES = new HashMap<>();

    private FloorStatsHelper() {
    }

    /** Starts the record of the page under pageKey anew; the floors it had are forgotten. */
    public static synchronized void register(String pageKey, String pageId, String shopId) {
        PAGES.put(String.valueOf(pageKey), new PageStats(pageId, shopId));
    }

    /**
     * Notes the floor bound at position ("floorType_floorId") under the page's key; the first
     * floor seen at a position stays. A page not registered gets its record here.
     */
    public static synchronized void record(String pageKey, JshopFloorItem item, int position) {
        if (item == null) {
            return;
        }
        PageStats stats = PAGES.get(String.valueOf(pageKey));
        if (stats == null) {
            stats = new PageStats("", item.shopId);
            PAGES.put(String.valueOf(pageKey), stats);
        }
        if (!stats.floors.containsKey(position)) {
            stats.floors.put(position, item.floorType + "_" + item.floorId);
        }
    }
}

/*
 * Pairs a long value with the millisecond time it was stored.
 */
package com.jd.lib.jshopcore.mall.cache;

final class CacheEntry {
    public long timestamp;
    public long value;
}

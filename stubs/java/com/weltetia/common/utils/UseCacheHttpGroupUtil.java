package com.weltetia.common.utils;

/** Stand-in for the host app's cached-request helper; the module only sets it to cache-only and sends nothing through it. */
public class UseCacheHttpGroupUtil {

    public void setOnlyUseCache(boolean onlyUseCache) {
    }
}

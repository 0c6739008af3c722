// Stand-in for the host's local reminders com.weltetia.common.utils.JDReminderUtils: the host
// reminds the user when a flash sale starts. Here the reminders are kept in memory, one for each
// kind, shop and start time (seconds since the epoch, as the module passes it).
package com.weltetia.common.utils;

import java.util.LinkedHashSet;
import java.util.Set;

public class JDReminderUtils {
    public enum Type {
        SHOP
    }

    /** The reminders set, as "type_shopId_startTime". */
    public static final Set<String> REMINDERS = new LinkedHashSet<>();

    /** Sets the reminder; false (and nothing set) when the start has already passed. */
    public static boolean setReminder(Type type, Long shopId, String pageTag, long startTime) {
        if (startTime * 1000 <= System.currentTimeMillis()) {
            return false;
        }
        REMINDERS.add(type + "_" + shopId + "_" + startTime);
        return true;
    }

    public static void cancelReminder(Type type, Long shopId, long startTime) {
        REMINDERS.remove(type + "_" + shopId + "_" + startTime);
    }
}

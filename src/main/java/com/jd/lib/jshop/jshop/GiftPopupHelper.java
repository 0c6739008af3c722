/*
 * Decides from three shared-preference entries whether the gift popup should appear for a shop,
 * and records shops whose popup was closed. gifts_last_time holds when the popup last showed,
 * gifts_closed_shop joins closed shop keys with underscores, and gifts_count counts the keys
 * added. shouldShowGiftPopup reads all three entries and writes the time back. recordClosedShop
 * appends a key and raises the count.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.lib.jshopcore.mall.utils.JumpHelper;

import java.util.Calendar;
import java.util.TimeZone;

public final class GiftPopupHelper {

    public static boolean shouldShowGiftPopup(String shop_allowsale) {
        boolean ret = false;// 弹出了，置为true
        int count = JumpHelper.getJdSharedPreferences().getInt("gifts_count", 0);
        long lastTime = JumpHelper.getJdSharedPreferences().getLong("gifts_last_time", 0l);
        String curShopGift = JumpHelper.getJdSharedPreferences().getString("gifts_closed_shop", "");
        if (!TextUtils.isEmpty(shop_allowsale)) {
            boolean bToday = false;// 当天已弹出，置为true
            // The cut-off is midnight today in GMT+8. A last-shown time after it counts as already
            // shown today, and zero means it has never been shown.
            if (lastTime != 0l) {
                Calendar curCalendar = Calendar.getInstance();
                curCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));// 北京时区
                curCalendar.set(Calendar.HOUR_OF_DAY, 0);
                curCalendar.set(Calendar.SECOND, 0);
                curCalendar.set(Calendar.MINUTE, 0);
                curCalendar.set(Calendar.MILLISECOND, 0);
                bToday = lastTime > curCalendar.getTimeInMillis() ? true : false;
            }
            // If the popup has not shown today, the result is always true. Otherwise it is true
            // only while fewer than three shops have been closed and this key is not found in the
            // closed list. String.contains matches any substring of the joined list.
            ret = !bToday ? true : (count < 3 && (TextUtils.isEmpty(shop_allowsale) ? false : !curShopGift.contains(shop_allowsale)));
            if (ret)
                lastTime = System.currentTimeMillis();
        }
        // The time is written back on every call. For empty keys and false results it keeps its
        // previous value.
        JumpHelper.getJdSharedPreferences().edit().putLong("gifts_last_time", lastTime).commit();
        return ret;
    }

    public static void recordClosedShop(String shop_allowsale) {
        if (!TextUtils.isEmpty(shop_allowsale)) {
            int count = JumpHelper.getJdSharedPreferences().getInt("gifts_count", 0);
            String curShopGift = JumpHelper.getJdSharedPreferences().getString("gifts_closed_shop", "");
            if (!curShopGift.contains(shop_allowsale)) {
                StringBuffer stringBuffer = new StringBuffer(curShopGift);
                if (TextUtils.isEmpty(curShopGift)) {
                    stringBuffer.append(shop_allowsale);
                } else {
                    // Keys are joined with "_". Starting empty, adding "a" gives "a" and then
                    // adding "b" gives "a_b". The count rises only when a key is newly added.
                    stringBuffer.append("_" + shop_allowsale);
                }
                ++count;
                JumpHelper.getJdSharedPreferences().edit().putInt("gifts_count", count).commit();
                JumpHelper.getJdSharedPreferences().edit().putString("gifts_closed_shop", stringBuffer.toString()).commit();
            }
        }
    }
}

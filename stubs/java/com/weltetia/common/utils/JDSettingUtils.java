// Stand-in for the host's settings com.weltetia.common.utils.JDSettingUtils: whether lists play
// videos by themselves on Wi-Fi (the host's shared preference "wifiVideoAutoPlay", on by default).
package com.weltetia.common.utils;

public class JDSettingUtils {
    public static boolean isWifiVideoAutoPlay() {
        return CommonBase.getBooleanFromPreference("wifiVideoAutoPlay", true);
    }
}

// Stand-in for Huawei HMS Core analytics (not served by Maven Central); offline, called members only.
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    public static void enableLog() { }
    public static void enableLog(int level) { }
}

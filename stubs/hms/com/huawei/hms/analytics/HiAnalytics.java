// Stand-in for Huawei HMS Core analytics (not served by Maven Central); offline, called members only.
package com.huawei.hms.analytics;

import android.content.Context;
public class HiAnalytics {
    private static final HiAnalyticsInstance INSTANCE = new HiAnalyticsInstance();
    public static HiAnalyticsInstance getInstance(Context context) { return INSTANCE; }
}

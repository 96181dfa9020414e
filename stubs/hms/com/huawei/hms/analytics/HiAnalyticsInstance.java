// Stand-in for Huawei HMS Core analytics (not served by Maven Central); offline, called members only.
package com.huawei.hms.analytics;

import android.os.Bundle;
/** Offline analytics: events are accepted and dropped. */
public class HiAnalyticsInstance {
    public void onEvent(String eventId, Bundle params) { }
    public void setUserProfile(String name, String value) { }
    public void setUserId(String id) { }
    public void setAnalyticsEnabled(boolean enabled) { }
}

// Stand-in for Huawei HMS Core base (not served by Maven Central); offline, called members only.
package com.huawei.hms.api;

import android.content.Context;
/** Answers that HMS Core is available, so the app's HMS-flavour code runs under the host. */
public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();
    public static HuaweiApiAvailability getInstance() { return INSTANCE; }
    public int isHuaweiMobileServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }
    public int isHuaweiMobileNoticeAvailable(Context context) { return ConnectionResult.SUCCESS; }
}

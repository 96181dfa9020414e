// Stand-in for Huawei HMS Core location kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) { return new FusedLocationProviderClient(); }
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) { return new FusedLocationProviderClient(); }
    public static SettingsClient getSettingsClient(Context context) { return new SettingsClient(); }
    public static SettingsClient getSettingsClient(Activity activity) { return new SettingsClient(); }
}

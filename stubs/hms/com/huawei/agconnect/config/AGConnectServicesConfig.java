// Stand-in for Huawei AppGallery Connect core (not served by Maven Central); offline, called members only.
package com.huawei.agconnect.config;

import android.content.Context;
/** Reads agconnect-services.json; the host ships none, so every key reads as empty text. */
public class AGConnectServicesConfig {
    private static final AGConnectServicesConfig INSTANCE = new AGConnectServicesConfig();
    public static AGConnectServicesConfig fromContext(Context context) { return INSTANCE; }
    public String getString(String path) { return ""; }
}

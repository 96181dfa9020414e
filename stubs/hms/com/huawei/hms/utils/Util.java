// Stand-in for Huawei HMS Core base (not served by Maven Central); offline, called members only.
package com.huawei.hms.utils;

import android.content.Context;
public class Util {
    /** The app id from agconnect-services.json; the host has none, so empty text. */
    public static String getAppId(Context context) { return ""; }
}

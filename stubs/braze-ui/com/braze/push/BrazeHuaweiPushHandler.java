// Stand-in for the Braze UI library (com.braze:android-sdk-ui, whose resources the build's aapt cannot link yet) (not served by Maven Central); offline, called members only.
package com.braze.push;

import android.content.Context;
import java.util.Map;
/** Hands a Huawei push to Braze; answers whether the push was Braze's (it carries the "_ab" key). */
public class BrazeHuaweiPushHandler {
    public static boolean handleHmsRemoteMessageData(Context context, Map<String, String> data) { return data != null && "true".equals(data.get("_ab")); }
}

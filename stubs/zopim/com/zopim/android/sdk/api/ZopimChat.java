// Stand-in for the Zopim (Zendesk) chat SDK (not served by Maven Central); offline, called members only.
package com.zopim.android.sdk.api;

/** Offline: the push token is kept, never sent. */
public class ZopimChat {
    private static String pushToken;
    public static void setPushToken(String token) { pushToken = token; }
}

// Stand-in for the Zopim (Zendesk) chat SDK (not served by Maven Central); offline, called members only.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.PushData;
/** Offline: there is no chat session for a push to reach, so it is dropped. */
public class ZopimChatApi {
    public static void onMessageReceived(PushData pushData) { }
}

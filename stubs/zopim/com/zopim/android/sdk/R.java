/*
 * Stand-in for the Zopim chat SDK's resource class (the SDK is not served): the one resource the app reads from it,
 * the chat notification channel's name, kept in the app's res/values/strings.xml.
 */
package com.zopim.android.sdk;

public final class R {
    public static final class string {
        public static final int chat_notification_notification_channel =
                gr.bribenor.com.clickdelivery.R.string.chat_notification_notification_channel;
    }
}

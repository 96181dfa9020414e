// Stand-in for the Zopim (Zendesk) chat SDK (not served by Maven Central); offline, called members only.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
/** The chat screen; offline it opens empty and can only be closed. */
public class ZopimChatActivity extends Activity { }

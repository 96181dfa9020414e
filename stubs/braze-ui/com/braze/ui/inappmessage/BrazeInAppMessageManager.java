// Stand-in for the Braze UI library (com.braze:android-sdk-ui, whose resources the build's aapt cannot link yet) (not served by Maven Central); offline, called members only.
package com.braze.ui.inappmessage;

import android.app.Activity;
import android.content.Context;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener;
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener;
/** Holds the in-app message listener; offline no in-app message arrives to be shown. */
public class BrazeInAppMessageManager {
    private static final BrazeInAppMessageManager INSTANCE = new BrazeInAppMessageManager();
    private IInAppMessageManagerListener listener = new DefaultInAppMessageManagerListener();
    public static BrazeInAppMessageManager getInstance() { return INSTANCE; }
    public void ensureSubscribedToInAppMessageEvents(Context context) { }
    public void registerInAppMessageManager(Activity activity) { }
    public void unregisterInAppMessageManager(Activity activity) { }
    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener l) { listener = l == null ? new DefaultInAppMessageManagerListener() : l; }
    public IInAppMessageManagerListener getInAppMessageManagerListener() { return listener; }
    public void hideCurrentlyDisplayingInAppMessage(boolean dismissed) { }
}

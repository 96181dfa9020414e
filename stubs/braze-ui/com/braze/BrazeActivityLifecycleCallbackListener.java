// Stand-in for the Braze UI library (com.braze:android-sdk-ui, whose resources the build's aapt cannot link yet) (not served by Maven Central); offline, called members only.
package com.braze;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
/** Opens and closes Braze sessions with the activities, as the real listener does. */
public class BrazeActivityLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {
    public BrazeActivityLifecycleCallbackListener() { }
    public BrazeActivityLifecycleCallbackListener(boolean sessionHandlingEnabled, boolean registerInAppMessageManager) { }
    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { Braze.getInstance(a).openSession(a); }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivityStopped(Activity a) { Braze.getInstance(a).closeSession(a); }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityDestroyed(Activity a) { }
}

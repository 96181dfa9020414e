// Stand-in for Huawei HMS Core push (not served by Maven Central); offline, called members only.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
/** A push service base; offline nothing is delivered, so its callbacks run only when called. */
public class HmsMessageService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }
    public void onMessageReceived(RemoteMessage message) { }
    public void onNewToken(String token) { }
    public void onNewToken(String token, android.os.Bundle bundle) { onNewToken(token); }
    public void onTokenError(Exception e) { }
}

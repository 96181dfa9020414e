package gr.bribenor.com.clickdelivery.tracker;

import android.net.Uri;

/**
 * Posted by SplashViewModel when the app opens: the opening link, the referrer, the app theme and
 * the cookie privacy level. AppboyTracker takes it as a BlankTrackingEvent. Written from its callers.
 */
public class AppOpenedEvent extends BlankTrackingEvent {
    private final Uri uri;
    private final Uri referrer;
    private final String appTheme;
    private final String privacyLevel;

    public AppOpenedEvent(Uri uri, Uri referrer, String appTheme, String privacyLevel) {
        this.uri = uri;
        this.referrer = referrer;
        this.appTheme = appTheme;
        this.privacyLevel = privacyLevel;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getReferrer() {
        return referrer;
    }

    public String getAppTheme() {
        return appTheme;
    }

    public String getPrivacyLevel() {
        return privacyLevel;
    }
}

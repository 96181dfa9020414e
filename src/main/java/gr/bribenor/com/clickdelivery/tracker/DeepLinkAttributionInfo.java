/*
 * Bundles the data gathered around a deep link open into one holder: the referrer and target Uri,
 * an Adjust SDK attribution, the Adjust id, the app theme and two cookie consent strings. The
 * constructor fills every field and the getters only read them back.
 */
package gr.bribenor.com.clickdelivery.tracker;

import android.net.Uri;

import com.adjust.sdk.AdjustAttribution;

public class DeepLinkAttributionInfo {
    private String adjustId;
    private String appTheme;
    private AdjustAttribution mAttribution;
    private String userCookiePreference;
    private String userCookiePrivacyLevel;
    private Uri mReferrer;
    private Uri mUri;

    /**
     * The two Uri arguments come first and share a type, and the four trailing Strings do too, so
     * swapped arguments compile silently. The referrer precedes the link Uri here.
     */
    public DeepLinkAttributionInfo(Uri mReferrer, Uri mUri, AdjustAttribution mAttribution, String adjustId, String appTheme, String userCookiePreference, String userCookiePrivacyLevel) {
        this.mReferrer = mReferrer;
        this.mUri = mUri;
        this.mAttribution = mAttribution;
        this.adjustId = adjustId;
        this.appTheme = appTheme;
        this.userCookiePreference = userCookiePreference;
        this.userCookiePrivacyLevel = userCookiePrivacyLevel;
    }

    public String getAdjustId() {
        return adjustId;
    }

    public String getAppTheme() {
        return appTheme;
    }

    public AdjustAttribution getAttribution() {
        return mAttribution;
    }

    public Uri getReferrer() {
        return mReferrer;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getUserCookiePreference() {
        return userCookiePreference;
    }

    public String getUserCookiePrivacyLevel() {
        return userCookiePrivacyLevel;
    }
}

package gr.bribenor.com.clickdelivery.tracker.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import app.domain.result.CookieCategory

/**
 * Based on user's cookie privacy levels sets the consent for Firebase analytics.
 *
 * @param privacyLevel Is a list of user selected preferences that separated by underline, for example
 * 'ESSENTIAL' or 'ESSENTIAL_FUNCTIONAL' etc.
 */
fun FirebaseEventTracker.setConsent(privacyLevel: String) {
    // The trailing underscore is stripped so a category still matches when it ends the joined
    // level string.
    val hasConsentToFunctional = privacyLevel.contains(CookieCategory.FUNCTIONAL.levelKey.removeSuffix("_"))
    val hasConsentToMarketing = privacyLevel.contains(CookieCategory.MARKETING.levelKey.removeSuffix("_"))
    // Functional or marketing consent alone is enough to set this flag.
    FirebaseEventTracker.hasGivenConsent = hasConsentToFunctional || hasConsentToMarketing

    val granted = hasConsentToFunctional || hasConsentToMarketing
    val analyticsStorage = if (granted) {
        FirebaseAnalytics.ConsentStatus.GRANTED
    } else {
        FirebaseAnalytics.ConsentStatus.DENIED
    }
    // Ad storage, ad user data and ad personalization follow marketing only; functional alone
    // grants just analytics storage.
    val adStorageManaged = if (hasConsentToMarketing) {
        FirebaseAnalytics.ConsentStatus.GRANTED
    } else {
        FirebaseAnalytics.ConsentStatus.DENIED
    }

    val map: MutableMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> = mutableMapOf(
        FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to analyticsStorage,
        FirebaseAnalytics.ConsentType.AD_STORAGE to adStorageManaged,
        FirebaseAnalytics.ConsentType.AD_USER_DATA to adStorageManaged,
        FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to adStorageManaged
    )
    mFirebaseAnalytics.setConsent(map)
}

/*
 * Sends an analytics event to Firebase only when its name contains "gps" and this process passed
 * the random sample check.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.random.Random

class EventLogger(context: Context) {
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    companion object {
        // Only a small random sample of instances forwards GPS events
        private val sampled = Random.nextDouble() <= 0.0001
    }

    fun logEvent(name: String?, bundle: Bundle?) {
        if (sampled && isGpsEvent(name)) {
            // The `!!` cannot fail, because isGpsEvent returns false for a null name.
            analytics.logEvent(name!!, bundle)
        }
    }

    private fun isGpsEvent(name: String?): Boolean {
        return name?.contains("gps") == true
    }
}

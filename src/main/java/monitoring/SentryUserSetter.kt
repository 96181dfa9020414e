/*
 * Copies the app's user profile into a Sentry User and passes it to the ErrorReportSink, or clears
 * the user when given null.
 */
package monitoring

import app.crashreport.ErrorReportSink
import io.sentry.protocol.User
import userattributes.UserAttributeSetter
import user.User as UserProfile
import java.util.Locale

class SentryUserSetter(
    private val sentryUserClient: ErrorReportSink
) : UserAttributeSetter {

    override fun setUser(user: UserProfile?) {
        if (user == null) {
            sentryUserClient.setUser(null)
            return
        }

        val sentryUser = User().apply {
            // The id passes through toInt before it becomes a string.
            user.id?.let { setId(it.toInt().toString()) }

            // Verification details are attached as custom user data
            user.verified?.let { isVerified ->
                val customData = mapOf(
                    "verified" to isVerified.toString(),
                    "security_level" to user.securityLevel.name.lowercase(Locale.getDefault())
                )
                // When verified is null, no custom data is set, so security_level is dropped as
                // well.
                setData(customData)
            }
        }

        sentryUserClient.setUser(sentryUser)
    }
}

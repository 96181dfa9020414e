package analytics.hit

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A single tracked event together with the app, user and session context it was recorded in.
 */
@Entity
internal data class HitEvent(
    /**
     * An unique auto increment identification number.
     */
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    val timestamp: Long,
    val payloadTimeStamp: String,

    val country: String,
    val advertisingId: String?,
    val appId: String,
    val appName: String,
    val appVersionCode: String,
    val adjustId: String?,
    val userId: String,
    val uaId: String?,
    val clientId: String,
    val sessionId: String,
    val sdkVersionName: String,
    val globalEntityId: String?,
    val consent: String?,
    val sessionOffset: Long = 0L,


    /**
     * Event variables are key/value-pairs set by the developer, stored in serialized form.
     */
    val eventVariables: String,

    val ecommerceItems: String? = null,
    val ecommerceComponents: String? = null,
    val isDebug: Boolean = false,

    /**
     * An optional property. Is a custom string value of "event action".
     */
    val eventAction: String? = "",
    val appBuildVersion: String = ""
) {
    /**
     * Empty, but it lets extension functions be declared on HitEvent.Companion.
     */
    companion object
}

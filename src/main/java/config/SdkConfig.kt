/*
 * Holds the SDK settings in one object. Most are fixed at construction, but userId, eventListener
 * and the session id can change later.
 */
package config

/**
 * SDK configuration holder
 */
class SdkConfig(
    val accessKey: String? = "",
    val appId: String,
    val appName: String,
    val appVersionName: String,
    private var sessionId: String? = "",
    val region: String? = "",
    val entity: String,
    val debugEnabled: Boolean,
    val baseUrl: String,
    val maxRetries: Int = 10,
    val timeoutSeconds: Long = 30,
    val countryCode: String = "",
    var userId: String = "",
    val carrier: String? = null,
    var eventListener: Bags? = null,
    val packageName: String? = null,
    val offlineMode: Boolean = false,
    val authToken: String? = "",
) {
    /**
     * Every instance gets this value, and it cannot be set through the constructor.
     */
    val sdkVersion: String = "4.3.0"

    fun getSessionId() = sessionId

    /**
     * Null is accepted and stored as given.
     */
    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }
}

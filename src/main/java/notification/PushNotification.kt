/*
 * Holds a push token with its service type and language, all required.
 */
package notification

data class PushNotification(
    val token: String,
    val serviceType: String,
    val language: String)

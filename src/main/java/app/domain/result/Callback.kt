package app.domain.result

/**
 * The push provider a token or payload came from (written from its callers: MessagingService passes
 * GMS, HuaweiMessagingService and HuaweiServicesHelper pass HMS, PushNotificationProcessor tells
 * them apart). value is the service name the token is sent with (PushNotificationProcessor); the
 * strings are a GUESS (the provider names in lower case).
 */
enum class Callback(val value: String) {
    GMS("gms"),
    HMS("hms"),
}

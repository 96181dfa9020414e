package app.domain.result

/**
 * The push provider a token or payload came from (written from its callers: MessagingService passes
 * GMS, HuaweiMessagingService and HuaweiServicesHelper pass HMS, PushNotificationProcessor tells
 * them apart).
 */
enum class Callback {
    GMS,
    HMS,
}

package notification

/**
 * Whether an in-app notification waits for the user or closes by itself (missing from the tree;
 * written from its caller, FirebaseEventTracker, which picks it from the notification's dismissible
 * timeout and reports its name).
 */
enum class NotificationDismissType {
    USER_DISMISSIBLE,
    AUTO_DISMISSIBLE,
}

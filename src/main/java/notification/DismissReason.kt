package notification

/**
 * How an in-app notification was closed (missing from the tree; the values NotificationView,
 * NotificationDelegate and the dismiss tracking event use). Only CLICK and DRAG blacklist the
 * notification; AUTO_* ones may show again.
 */
enum class DismissReason {
    CLICK,
    DRAG,
    AUTO_FLOW,
    AUTO_EXPIRED,
}

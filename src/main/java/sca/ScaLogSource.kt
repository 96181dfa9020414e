package sca

/**
 * The flow an SCA (3-D Secure) web result came from. Missing from the tree; written from its two
 * callers, CheckoutPresenter (Checkout) and SubscriptionPresenter2 (Subscription).
 */
enum class ScaLogSource {
    Checkout,
    Subscription
}

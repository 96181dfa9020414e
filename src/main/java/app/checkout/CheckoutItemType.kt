package app.checkout

/**
 * The checkout section a multi-endpoint component belongs to, by its view name (the request's
 * ApiCheckoutStatusRequest view name uses the same value). Written from its callers; only the
 * middle section is named by them.
 */
enum class CheckoutItemType(val value: String) {
    CHECKOUT_MIDDLE("checkout.middle")
}

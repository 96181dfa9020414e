package app.navigation

/**
 * The mode a payment-methods screen is opened in (PaymentActivity's "extra_mode" extra; written from
 * its callers: PaymentActivity, CreditCardListFragment, CreditCardAddPresenter, UserAccountActivity).
 * PaymentActivity matches the extra against value and falls back to LIST.
 */
enum class ScreenMode(val value: String) {
    LIST("list"),
    PROFILE("profile"),
    SUBSCRIPTION("subscription")
}

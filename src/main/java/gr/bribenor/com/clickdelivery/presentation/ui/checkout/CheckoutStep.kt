package gr.bribenor.com.clickdelivery.presentation.ui.checkout

/**
 * The checkout step that asked for the user's login to be checked (written from its callers:
 * CheckoutActivity keeps the latest one, CheckoutPresenter.validateUserAuth branches on it).
 */
enum class CheckoutStep {
    ADDRESS,
    COUPON,
    PAYMENT_METHOD,
    SUBMIT_ORDER,
    SUBMIT_ORDER_SCA
}

package payment

import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds

/**
 * Missing from the tree; written from its callers (ShopDetailsPresenter2 lists the methods a shop
 * accepts, ShopDetailsFragment shows each one's icon and name). Icons and names are the app's own
 * payment resources.
 */
enum class PaymentMethod(val imageRes: Int, val textRes: Int) {
    CreditCard(DrawableResources.ic_credit_card, StringResourceIds.restaurant_details_credit_card),
    GooglePay(DrawableResources.ic_google_pay, StringResourceIds.payment_with_google_pay),
    Revolut(DrawableResources.ic_revolut, StringResourceIds.payment_with_revolut),
    Paypal(DrawableResources.ic_paypal, StringResourceIds.restaurant_details_paypal),
    Cash(DrawableResources.ic_cash, StringResourceIds.restaurant_details_cash),
}

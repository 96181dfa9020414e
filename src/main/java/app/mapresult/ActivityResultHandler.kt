package app.mapresult

import android.app.Activity
import android.content.Intent
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.configuration.OrderAttribute
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutResultListener

/**
 * Hands checkout's platform activity results (the ones not routed through activityResultDelegate)
 * to its CheckoutResultListener. Missing from the tree: written from CheckoutActivity, which passes
 * every result here first, and from the screens it starts for a result. Only RESULT_OK counts:
 * - REQUEST_USER (AuthActivity): with the tip extras AuthActivity.exitWithSuccessAndUpdateTipValue
 *   puts, onUserLoggedInWithTipSelection(id, value); otherwise onUserSuccessfullyUpdated.
 * - REQUEST_ADDRESS / REQUEST_ADDRESS_EDIT (AddressActivity's RESULT_DATA_ADDRESS): a delivery
 *   address update, onResultAddressUpdate(address, true).
 * - REQUEST_REMINDER_ITEM: onResultRemiderItemAdded; REQUEST_EDIT_CART_ITEM: updateCartProducts.
 * Any other request code is ignored. The activity (CheckoutActivity passes itself) is not read.
 */
class ActivityResultHandler(
    activity: Activity,
    private val listener: CheckoutResultListener
) {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            CheckoutActivity.REQUEST_USER -> {
                if (data?.hasExtra(CheckoutActivity.ARGS_ORDER_ATTRIBUTE_ID) == true) {
                    listener.onUserLoggedInWithTipSelection(
                        data.getStringExtra(CheckoutActivity.ARGS_ORDER_ATTRIBUTE_ID),
                        data.getParcelableExtra<OrderAttribute.Value>(CheckoutActivity.ARGS_ORDER_ATTRIBUTE_SELECTED_VALUE)
                    )
                } else {
                    listener.onUserSuccessfullyUpdated()
                }
            }
            CheckoutActivity.REQUEST_ADDRESS, CheckoutActivity.REQUEST_ADDRESS_EDIT ->
                listener.onResultAddressUpdate(data?.getParcelableExtra<DomainAddress>(AddressActivity.RESULT_DATA_ADDRESS), true)
            CheckoutActivity.REQUEST_REMINDER_ITEM -> listener.onResultRemiderItemAdded()
            CheckoutActivity.REQUEST_EDIT_CART_ITEM -> listener.updateCartProducts()
        }
    }
}

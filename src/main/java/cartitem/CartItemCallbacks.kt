package cartitem

import app.navigation.Command
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct

/**
 * How the cart rows report taps to their host (CheckoutActivity). Missing from the tree; written
 * from the host's overrides and the listener calls of the cart adapter
 * (OrderCompletedProductAdapter names the same listener cartlistener.CartItemListener).
 */
interface CartItemCallbacks {

    fun onProductClicked(product: CartProduct?, action: CartItemAction)

    fun onOfferClicked(offer: CartOffer?, action: CartItemAction)

    fun onProductQuantityUpdated(product: CartProduct, qty: Int) {}

    fun onOfferQuantityUpdated(offer: CartOffer, qty: Int) {}

    fun onDonationDeleteListener()

    fun executeCommand(command: Command)
}

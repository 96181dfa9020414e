/*
 * Models the states the restaurant cart view can take as a sealed set, so a when over
 * CartViewState can be exhaustive; six variants carry an info text and a button text, three carry
 * optional cart info, and Hidden carries nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.restaurant

import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.views.MapModel as CartInfoModels
import state.PinataState as JalnetecState

sealed class CartViewState {
    /**
     * Its button field is btnText, not buttonText as in the other text variants, so named
     * arguments differ.
     */
    data class Closed(val infoText: ViewText, val btnText:ViewText) : CartViewState()
    data class NoAddressSelected(val infoText: ViewText, val buttonText:ViewText) : CartViewState()
    data class EmptyAddresses(val infoText: ViewText, val buttonText:ViewText) : CartViewState()
    data class ClosedAndNoAddressSelected(val infoText: ViewText, val buttonText:ViewText) : CartViewState()
    data class ClosedAndNotServing(val infoText: ViewText, val buttonText:ViewText) : CartViewState()
    data class NotServing(val infoText: ViewText, val buttonText:ViewText) : CartViewState()
    /**
     * Cart info and jalnetec state may be null.
     */
    data class ShowMinimumOrderNotReached(val text: ViewText, val cartInfoMapModel: CartInfoModels?,val jalnetecState: JalnetecState?) : CartViewState()
    /**
     * Carries no text, only the nullable cart info and state.
     */
    data class UpdateCart(val cartInfoMapModel: CartInfoModels?, val jalnetecState: JalnetecState?) : CartViewState()
    data class ShowRecentOrderAndCartInfo(val recentOrderText: ViewText, val cartInfoMapModel: CartInfoModels?) : CartViewState()
    /**
     * Singleton with no data, so all hidden states are equal.
     */
    object Hidden : CartViewState()
}

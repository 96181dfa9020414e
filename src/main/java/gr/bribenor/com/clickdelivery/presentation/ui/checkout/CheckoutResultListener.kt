/*
 * Callbacks through which the checkout screen learns of results: a changed delivery or takeaway
 * address, an added reminder, an SCA web outcome, a login that carries a tip choice, a user
 * update, and a request to refresh cart products.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.configuration.OrderAttribute
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType

interface CheckoutResultListener {

    fun onResultAddressUpdate(address: DomainAddress?, isTakeaway: Boolean)

    fun onResultRemiderItemAdded()

    fun onResultScaWebViewClient(resultType: ScaWebResultType?, errorData: ErrorData?)

    fun onUserLoggedInWithTipSelection(orderAttributeId: String? = null, selectedValue: OrderAttribute.Value? = null)

    fun onUserSuccessfullyUpdated()

    fun updateCartProducts()

}

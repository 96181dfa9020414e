package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * What CreditCardListPresenter offers CreditCardListFragment; the fragment also hands the presenter
 * to its components delegate, whose overrideCommands it overrides. Missing from the tree; written
 * from the presenter's overrides and the fragment's calls.
 */
interface CreditCardListContract : ComponentsDelegate.ComponentsPresenter {

    fun deleteCreditCard(uuid: String)

    fun setupWith(isInitiatedFromCheckout: Boolean, mode: String?)
}

/*
 * Routes the address flow by the AddressAction given at start. init stores the action and opens
 * the matching first screen. Later callbacks for a completed, saved or selected address branch on
 * that stored action to decide whether to write the selected address, return a result, refresh the
 * list or go to the shop explorer. The action starts as Unknown.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class AddressPresenter(interactor: AddressInteractor) : BasePresenter2<AddressView, AddressInteractor>(interactor), AddressContract {

    private var action: AddressAction = AddressAction.Unknown

    override fun init(action: AddressAction?) {
        // A null argument keeps the stored action, so the first init with null handles Unknown and
        // finishes.
        action?.let { this.action = it }
        handleAction(this.action)
    }

    /**
     * Edit without an address or a view finishes, as does any unmatched action such as Unknown.
     * Select for a guest opens address input instead of the saved list. A null shopId falls back
     * to the interactor default, -1 when no non-chain shop is viewed.
     */
    private fun handleAction(action: AddressAction) {
        when (action) {
            is AddressAction.Add -> view?.goToAddressInput(action.showBackButton)
            is AddressAction.Edit -> if (action.address != null && view != null) view?.goToAddressDetails(action.address, action.showEditPin)
            else view?.finishActivity()
            is AddressAction.Select -> if (interactor.isUserLoggedIn()) {
                view?.goToAddressList(action.shopId ?: interactor.getDefaultShopId(), action.addresses)
            } else {
                view?.goToAddressInput(true)
            }
            is AddressAction.EditPin -> view?.goToAddressMapVerification(action.address)
            AddressAction.List -> view?.goToAddressList()
            is AddressAction.Confirm -> view?.goToAddressMap(action.address, true)
            else -> view?.finishActivity()
        }
    }

    /**
     * Add, Select and Confirm treat a completed address as a selection. Other actions except List
     * return it only for a logged-in user; for a guest nothing happens.
     */
    override fun onAddressCompleted(address: DomainAddress) {
        when (action) {
            is AddressAction.Add, is AddressAction.Select, is AddressAction.Confirm -> onAddressSelected(address)
            AddressAction.List -> view?.refreshAddresses()
            else -> if (interactor.isUserLoggedIn()) {
                view?.setResult(address)
                view?.finishActivity()
            }
        }
    }

    override fun onAddressSaved(address: DomainAddress) {
        // When the saved address has the selected address's id, the cart copy is replaced without
        // preserving the serving shop.
        interactor.getSelectedAddress()?.let { if (it.id == address.id) interactor.updateAddress(address, false) }
        when (action) {
            is AddressAction.Edit -> {
                view?.setResult(address)
                view?.finishActivity()
            }
            else -> view?.updateAddress(address)
        }
    }

    /**
     * Only Select passes true, and in that case the result is set before the cart is written.
     */
    private fun updateAddress(address: DomainAddress, preserveServingShop: Boolean) {
        if (preserveServingShop) view?.setResult(address)
        interactor.updateAddress(address, preserveServingShop)
    }

    override fun onAddressSelected(address: DomainAddress) {
        when (action) {
            is AddressAction.Add, is AddressAction.Confirm -> {
                updateAddress(address, false)
                // navigateToExploreShops is checked before shopProfileFlow. Confirm falls through
                // to the last branch because the cast yields null. shopProfileFlow stores false as
                // the serving flag.
                if ((action as? AddressAction.Add)?.navigateToExploreShops == true) view?.goToExploreShops()
                else if ((action as? AddressAction.Add)?.shopProfileFlow == true) {
                    interactor.updateServingShop(null, false)
                    view?.setResult(address)
                    view?.finishActivity()
                } else {
                    view?.setResult(address)
                    view?.finishActivity()
                }

            }
            AddressAction.List -> {
                updateAddress(address, false)
                view?.goToExploreShops()
            }
            is AddressAction.Select -> {
                updateAddress(address, true)
                // The serving flag follows address.isServed, but it is stored as true only when
                // the id resolves to a real shop and a viewing shop exists.
                interactor.updateServingShop((action as AddressAction.Select).shopId ?: interactor.getDefaultShopId(), address.isServed)
                view?.finishActivity()
            }
            else -> {}
        }
    }
}

package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * ExploreShopsActivity as AddressSelectionPresenter drives it (written from the presenter's calls,
 * with the activity's override signatures; showLoading/dismissLoading are BaseActivity's).
 * The presenter also calls refresh() with no argument, hence the default.
 */
interface AddressSelectionView : MvpView {
    fun checkLocationPermissions()

    fun dismissLoading()

    fun goToAddressConfirmation(address: DomainAddress)

    fun goToAddressEdit(address: DomainAddress)

    fun goToNewAddress()

    fun refresh(isFullRefresh: Boolean = true)

    fun showAddressChangedMessage(isAddressFlow: Boolean = false)

    fun showAddressChangedTooltip()

    fun showAddressesBottomSheet(addresses: List<DomainAddress>)

    fun showErrorBottomSheet()

    fun showLoading()

    fun startRefreshingContent(timeout: Long)
}

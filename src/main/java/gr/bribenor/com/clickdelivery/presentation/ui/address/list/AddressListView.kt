package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (AddressListFragment.kt implements it, AddressListPresenter.java, AddressListPresenterImpl.kt call it);
 * members are the overrides found there.
 */
interface AddressListView : MvpView {
    fun goToAddressEdit(address: DomainAddress)
    fun handleAddressListVisibility(visible: Boolean)
    fun hideSkeletonView()
    fun onAddressSelected(address: DomainAddress)
    fun removeAddress(address: DomainAddress)
    fun showAddressDeleteBottomSheet(address: DomainAddress)
    fun showErrorDialog()
    fun showSkeletonView()
    fun updateAddressList( addressList: List<DomainAddress>, isServingMode: Boolean )
    fun dismissLoading()
    fun showLoading()
}

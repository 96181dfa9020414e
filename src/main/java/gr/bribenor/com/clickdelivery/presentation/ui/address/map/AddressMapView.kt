package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * The address map screen as AddressMapPresenter2 drives it (written from the presenter's calls and
 * AddressMapFragment's overrides; showLoading/dismissLoading are the fragment's base members).
 */
interface AddressMapView : MvpView {
    fun addressSaveCompleted(address: DomainAddress)

    fun dismissLoading()

    fun goToAddressVerification(address: DomainAddress)

    fun setupAddressViews(area: String, city: String, zip: String, streetName: String, streetNumber: String)

    fun showLoading()

    fun showSaveError()

    fun updateMap(mapConfig: MapConfig)
}

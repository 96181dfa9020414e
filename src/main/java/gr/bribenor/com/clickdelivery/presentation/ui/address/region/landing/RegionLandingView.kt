package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing

import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.AreaAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.RegionListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * The region landing screen as RegionLandingPresenter2 drives it (written from the presenter's
 * calls and RegionLandingFragment's overrides; showLoading/dismissLoading are the fragment's base
 * members).
 */
interface RegionLandingView : MvpView {
    fun dismissLoading()

    fun onAreaAutoCompleteAdapterBuilded(areaAutocompleteAdapter: AreaAdapter)

    fun onRegionListAdapterBuilded(adapter: RegionListAdapter?)

    fun showLoading()
}

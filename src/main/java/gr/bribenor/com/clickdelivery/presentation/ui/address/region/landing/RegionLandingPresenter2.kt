/*
 * Loads the city list from AddressUseCase and turns it into two adapters for the view. One is a
 * grouped list of regions, and the other is a flat autocomplete list of areas. Both include only
 * served areas, taken from cities that have areas. A loading indicator is shown around the
 * request, and errors are only logged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing

import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.AreaAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.RegionListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.GroupedAdapter
import city.DomainCity
import com.bribenor.domain.usecase.address.AddressUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import state.ComponentListState
import interactor.Interactor
import timber.log.Timber

class RegionLandingPresenter2(private val addressUseCase: AddressUseCase) :
    BasePresenter2<RegionLandingView, ComponentListState>(ComponentListState()),
    RegionLandingPresenter {

    override fun fetchRegions() {
        addressUseCase
            .getCityList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { (view as RegionLandingView?)?.showLoading() }
            .doAfterTerminate { (view as RegionLandingView?)?.dismissLoading() }
            .subscribeBy(
                onError = { t -> Timber.e(t) },
                onSuccess = { cities ->
                    (view as RegionLandingView?)?.onRegionListAdapterBuilded(mapCitiesToAdapter(cities.toMutableList()))
                    (view as RegionLandingView?)?.onAreaAutoCompleteAdapterBuilded(mapAreasToAdapter(cities.toMutableList()))
                }
            ).addTo(compositeDisposable)
    }

    /**
     * For example, city A with served areas a1 and a2 plus unserved a3 contributes a1 and a2,
     * while a city without areas contributes nothing.
     */
    private fun mapAreasToAdapter(cities: List<DomainCity>) = cities
        .filter { it.hasAreas() }
        .flatMap { it.areas }
        .filter { area -> area.isServed }
        .toMutableList()
        .let(::AreaAdapter)

    /**
     * For example, city A with one served area yields that item at top level. City B with two of
     * three areas served yields a group of two. City C whose areas are all unserved yields an
     * empty group, which is dropped at the end.
     */
    private fun mapCitiesToAdapter(cities: List<DomainCity>): RegionListAdapter {
        val resultList = mutableListOf<GroupedAdapter.Item>()
        cities.filter { it.hasAreas() }.forEach { city ->
            val list = mutableListOf<RegionListAdapter.RegionItem>()
            city.areas
                .filter { it.isServed }
                .forEach { area -> list.add(RegionListAdapter.RegionItem(area)) }
            // A single served area is listed flat instead of inside a one-item group, so it is
            // marked as not a child.
            if (list.size == 1) {
                resultList.add(list[0])
                list[0].apply {
                    setIsChild(false)
                }
            } else {
                resultList.add(RegionListAdapter.RegionGroup(city.name, list))
            }
        }

        // Removes groups that ended up with no served areas.
        return resultList
            .filterNot { it is RegionListAdapter.RegionGroup && it.items.isNullOrEmpty() }
            .let(::RegionListAdapter)
    }
}

/*
 * Holds the shop list's navigation parameters and builds each component request from them. setup
 * stores the parameters, the area and the list type. The toolbar, subtitle, asset and button
 * getters read those parameters and return null or empty values before setup. getComponents sends
 * the selected address's coordinates when one exists, otherwise the area slug, and marks only the
 * first request as open-now.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import api.request.ApiShopListRequest.ShopListType
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.asset.DomainAsset
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderView
import io.reactivex.rxjava3.core.Single
import app.domain.result.ApiError

abstract class ShopListInteractor(
    protected val cartUseCase: CartUseCase,
    protected val shopListUseCase: ShopListUseCase,
) : HeaderListInteractor {
    final override var area: DomainArea? = null
        private set

    protected var view: ShopListType = ShopListType.SHOP_LIST
        private set

    override val vertical: String?
        get() = parameters?.vertical

    /**
     * Falls back from the navigation title to the vertical name, then to an empty string.
     */
    override val toolbarTitle: String
        get() = parameters?.navigationTitle ?: parameters?.verticalName ?: ""

    protected val subtitle: String?
        get() = parameters?.navigationSubtitle?.title

    protected val subtitleType: String?
        get() = parameters?.navigationSubtitle?.type

    protected val isSubtitleActionable: Boolean
        get() = parameters?.navigationSubtitle?.isActionable ?: false

    protected val coverAsset: DomainAsset?
        get() = parameters?.navigationAsset

    override val navigationButtonView: String?
        get() = parameters?.navigationButtonView

    private var parameters: DynamicListParameters? = null

    private var isFirstLoad = true

    abstract override val toolbarSubtitle: String?

    abstract override val headerDataModel: DynamicHeaderView.DataModel?

    abstract override val navigationHeaderComponents: Single<ApiError>?

    override fun detach() {
        super.detach()
    }

    override fun getComponents(filters: List<Filter>): Single<ApiError> {
        val selectedAddress = cartUseCase.selectedAddress()
        // A selected address clears the area, so this request and later ones send coordinates and
        // no area slug until setup runs again.
        if (selectedAddress != null) {
            area = null
        }

        // Only the first request counts as the initial load
        val isFirstLoad = this.isFirstLoad
        // Cleared before the request is built, so every later call on this instance, refreshes
        // included, sends isOpenNow false.
        this.isFirstLoad = false

        return shopListUseCase.getShopListComponents(
            lat = selectedAddress?.latitude,
            lng = selectedAddress?.longitude,
            query = area?.slug,
            filters = filters,
            sortOption = parameters?.parameters,
            weekendCategory = parameters?.view,
            isOpenNow = isFirstLoad
        )
    }

    override fun setup(parameters: DynamicListParameters) {
        this.area = parameters.area
        this.parameters = parameters
        // A view value that matches no ShopListType becomes OTHER.
        this.view = ShopListType.values().firstOrNull { it.value == parameters.view } ?: ShopListType.OTHER
    }

    override fun skipCuisineFiltersExperiment(): Boolean {
        // False until setup supplies parameters.
        return parameters?.skipCuisineFiltersExperiment ?: false
    }
}

package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderView
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Missing from the tree; written from its implementations (ShopListInteractor and its subclasses)
 * and its callers (BaseShopListPresenter, ListHeaderPresenter). The model side of the shop lists.
 */
interface HeaderListInteractor : Interactor {
    val area: DomainArea?

    val vertical: String?

    val toolbarTitle: String

    val toolbarSubtitle: String?

    val navigationButtonView: String?

    val headerDataModel: DynamicHeaderView.DataModel?

    val navigationHeaderComponents: Single<ApiError>?

    fun getComponents(filters: List<Filter>): Single<ApiError>

    fun setup(parameters: DynamicListParameters)

    fun skipCuisineFiltersExperiment(): Boolean
}

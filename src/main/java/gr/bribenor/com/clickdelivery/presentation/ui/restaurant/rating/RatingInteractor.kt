package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating

import app.domain.result.ApiError
import app.domain.shoprating.DomainShopRating
import gr.bribenor.com.clickdelivery.data.model.ModelMarker
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Missing from the tree; written from its implementation (RatingsPresenterImpl) and its caller
 * (RatingPresenter). The model side of the shop ratings screen.
 */
interface RatingInteractor : Interactor {
    fun init(fromStart: Boolean)

    fun postCommentsEvent(areVisible: Boolean)

    fun getRatingsObservable(): Single<ApiError>

    fun getStaticViewModelsObservable(domainShopRating: DomainShopRating): Single<List<ModelMarker>>

    fun getReviewInfo(): ReviewInfo?

    fun isOwnDelivery(): Boolean
}

/*
 * Builds the data behind a shop's ratings screen and posts tracking events through the default
 * EventBus. init must run first: it caches the shop info that every request and flag below reads,
 * and until then those calls pass null or default to false. getRatingsObservable loads ratings
 * page by page into an in-memory list, and the size of that list sets the next page value.
 * getStaticViewModelsObservable zips four models (header, last-order prompt, scale ratings, like
 * reviews) into one list and drops the empty ones. Building the last-order model also loads that
 * order's rating, which sets reviewInfo and posts an event as side effects.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating

import com.bribenor.domain.extensions.joinWithDot
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.DomainRating
import com.bribenor.domain.model.rating.order.DomainOrderRating
import com.bribenor.domain.model.rating.shop.DomainShopRatingLike
import com.bribenor.domain.model.rating.shop.DomainShopRatingLikertScale
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import app.domain.shop.Optional
import org.greenrobot.eventbus.EventBus
import date.format.DateFormatter
import gr.bribenor.com.clickdelivery.data.model.EmptyModel
import gr.bribenor.com.clickdelivery.data.model.ModelMarker
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingHeader
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingLastOrder
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingRatings
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingReview
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.tracker.OrderShopEvent
import gr.bribenor.com.clickdelivery.tracker.RestaurantEvent
import gr.bribenor.com.clickdelivery.tracker.ShopCommentsVisibility
import gr.bribenor.com.clickdelivery.tracker.TrackingSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function4
import mapper.RatingMapper
import app.domain.result.ApiError
import app.domain.shoprating.DomainShopRating
import app.order.summary.OrderProductSummary

class RatingsPresenterImpl(
    private val shopUseCase: ShopUseCase,
    private val ratingsUseCase: RatingsUseCase
) : RatingInteractor {

    /**
     * Assigned only in init; every shop id, slug and address passed to the use cases comes from
     * here.
     */
    private var shopInfo: DomainShopInfo? = null
    /**
     * Holds every page loaded so far and is cleared only when init runs with fromStart true, so
     * its size restarts at 0 for a fresh opening.
     */
    private var ratings: MutableList<DomainRating> = mutableListOf()
    /**
     * Set only after an order rating loads with both a rating and a restaurant; nothing in this
     * class clears it.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * Used only to format the submission date and time in the last-order line.
     */
    private val timeFormat = DateFormatter.dateFormat("HH:mm")
    private val dateFormat = DateFormatter.dateFormat("dd/MM/yy")

    // Event Bus
    private fun postLastOrderRatingLoadedEvent(shopId: Long, orderId: Long) {
        EventBus.getDefault().post(OrderShopEvent("shop_ratings", shopId, orderId))
    }

    /**
     * Posts only for a fresh opening with a known shop id, so reloads and later pages do not
     * report another opening.
     */
    private fun postRatingsOpenedEvent(shopId: Long?, fromStart: Boolean) {
        if (fromStart && shopId != null) {
            EventBus.getDefault().post(RestaurantEvent(shopId))
        }
    }

    // API
    private fun getShopRatingViewModelObservable(domainShopRating: DomainShopRating): Single<ModelMarker> {
        // Ratings; the delivery time rating is left out for shops with their own delivery
        val ratingsList = domainShopRating.attributes.filterIsInstance<DomainShopRatingLikertScale>()
            .filter { !(shopInfo?.hasOwnDelivery == true && it.id == "od_delivery_time") }
            .map { RatingMapper.toViewRatingLikertScaleAttribute(it) }

        // An empty list becomes EmptyModel rather than an error so the four-way zip still gets a
        // value; the zip filters it out afterwards.
        return if (ratingsList.isNotEmpty()) {
            Single.just(ViewShopRatingRatings(ratingsList))
        } else {
            Single.just(EmptyModel.INSTANCE)
        }
    }

    /**
     * Takes only like-type attributes; scale attributes go to getShopRatingViewModelObservable.
     */
    private fun getShopReviewViewModelObservable(domainShopRating: DomainShopRating): Single<ModelMarker> {
        val ratingsList = domainShopRating.attributes.filterIsInstance<DomainShopRatingLike>()
            .map { RatingMapper.toViewRatingLikeAttribute(it) }

        return if (ratingsList.isNotEmpty()) {
            Single.just(ViewShopRatingReview(ratingsList))
        } else {
            Single.just(EmptyModel.INSTANCE)
        }
    }

    private fun getHeaderViewModelObservable(domainShopRating: DomainShopRating): Single<ModelMarker> {
        val averageRating = domainShopRating.averageRating
        val totalRatings = domainShopRating.totalRatings
        // Reads as not new while shopInfo is still null.
        val isNew = shopInfo?.isNew ?: false
        return Single.just(ViewShopRatingHeader(totalRatings, averageRating, isNew))
    }

    /**
     * Looks only at the first order returned. A prompt needs an order that is unrated, rateable
     * and no longer trackable. Any error here turns into EmptyModel, so a failed order lookup
     * leaves the other three models in place.
     */
    private fun getLastOrderViewModelObservable(): Single<ModelMarker> {
        return shopUseCase.getUserOrdersForViewingShop(shopInfo?.id, null, null)
                .map { Optional(it.firstOrNull()) }.flatMap { optionalDomainOrder ->
                    val domainOrder = optionalDomainOrder.value as DomainUserOrder?
                    if (domainOrder != null && !domainOrder.isRated && domainOrder.canBeRated && !domainOrder.canBeTracked()) {
                        // Pairs the order with its rating lookup. A false lookup or a missing
                        // submission date gives EmptyModel.
                        Single.zip<DomainUserOrder, Boolean, ModelMarker>(
                                Single.just(domainOrder),
                                getOrderRatingSuccessObservable(domainOrder),
                                BiFunction { order, success ->
                                    if (!success) {
                                        EmptyModel.INSTANCE
                                    } else {
                                        order.submissionDate?.let {
                                            // Joins the formatted date, the time and the product
                                            // summary into one line; at most PRODUCTS_MAX products
                                            // go into the summary.
                                            ViewShopRatingLastOrder(joinWithDot(listOf(dateFormat.format(it), timeFormat.format(it), OrderProductSummary.toString(domainOrder.products, PRODUCTS_MAX)), false))
                                        } ?: run { EmptyModel.INSTANCE }
                                    }
                                }
                        )
                    } else {
                        Single.just(EmptyModel.INSTANCE)
                    }
                }.onErrorResumeNext { Single.just(EmptyModel.INSTANCE) }
    }

    /**
     * Stores reviewInfo and posts the event before it returns true, so getReviewInfo is non-null
     * only after this has succeeded at least once.
     */
    private fun getOrderRatingSuccessObservable(order: DomainUserOrder): Single<Boolean> {
        return ratingsUseCase.getOrderRating(order.id).map {
            val rating = it.data as DomainOrderRating?
            val restaurant = order.restaurant
            if (rating != null && restaurant != null) {
                reviewInfo = ReviewInfo(order.toViewModel(), rating, TrackingSource.SHOP_RATINGS)
                postLastOrderRatingLoadedEvent(restaurant.id, order.id)
                true
            } else {
                false
            }
        }
    }

    // RatingInteractor
    override fun init(fromStart: Boolean) {
        shopInfo = shopUseCase.getShopProfileDataModel()?.shop?.info
        // Clearing first means the next getRatingsObservable call sends page 0.
        if (fromStart) ratings.clear()
        postRatingsOpenedEvent(shopInfo?.id, fromStart)
    }

    override fun postCommentsEvent(areVisible: Boolean) {
        shopInfo?.id?.let {
            EventBus.getDefault().post(ShopCommentsVisibility(it, areVisible))
        }
    }

    /**
     * page is the count of ratings already held, not a page index. After one full page of LIMIT 10
     * items the next call sends page 10. Items are appended only on success and only when the
     * result holds non-null ratings, and the raw result is returned to the caller.
     */
    override fun getRatingsObservable(): Single<ApiError> {
        return ratingsUseCase.getShopRatings(
                shopId = shopInfo?.id,
                query = shopInfo?.slug,
                latitude = shopInfo?.address?.latitude,
                longitude = shopInfo?.address?.longitude,
                pageSize = LIMIT,
                page = ratings.size
        ).doOnSuccess {
            (it.data as DomainShopRating?)?.ratings?.let { newItems ->
                ratings.addAll(newItems)
            }
        }
    }

    /**
     * All four sources are built eagerly. Only the last-order source makes calls here; the other
     * three wrap values already in hand.
     */
    override fun getStaticViewModelsObservable(domainShopRating: DomainShopRating): Single<List<ModelMarker>> {
        val headerViewModelObservable = getHeaderViewModelObservable(domainShopRating)
        val lastOrderViewModelObservable = getLastOrderViewModelObservable()
        val shopRatingViewModelObservable = getShopRatingViewModelObservable(domainShopRating)
        val shopReviewViewModelObservable = getShopReviewViewModelObservable(domainShopRating)

        return Single.zip(
            headerViewModelObservable,
            lastOrderViewModelObservable,
            shopRatingViewModelObservable,
            shopReviewViewModelObservable,
            Function4 { header, lastOrder, shopRating, shopReview ->
                listOf<ModelMarker>(header, lastOrder, shopRating, shopReview).filter { it !is EmptyModel }
            }
        )
    }

    override fun getReviewInfo(): ReviewInfo? {
        return reviewInfo
    }

    /**
     * Returns false before init, or when the shop info does not mark own delivery.
     */
    override fun isOwnDelivery() = shopInfo?.hasOwnDelivery ?: false

    override fun detach() {
        super.detach()
    }

    companion object {
        /**
         * LIMIT is the page size sent to getShopRatings; PRODUCTS_MAX caps the product summary in
         * the last-order line.
         */
        private const val LIMIT = 10
        private const val PRODUCTS_MAX = 10
    }
}

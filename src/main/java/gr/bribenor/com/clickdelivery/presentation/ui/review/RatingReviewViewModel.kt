/*
 * Runs the rating and review flow for one order. The order arrives either as an id, which is
 * fetched through the ratings use case, or as a ready ReviewInfo from navigation. The first screen
 * is chosen from that rating and published through uiState. Later navigation, the submitted result
 * and the end of the flow go out as one-off events on uiEvent. selectedAttributes holds the
 * working answers: the scale, optional and perfect-rating intents merge into it, and submitReview
 * sends it as the rating's attributes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.DomainRatingAttribute
import com.bribenor.domain.model.rating.order.DomainOrderRating
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiIntent
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewState
import gr.bribenor.com.clickdelivery.tracker.TrackingSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import order.tracking.OrderReviewTracker

/**
 * Any intent that reads reviewInfo needs handleReviewInfo to have assigned it first; otherwise the
 * lateinit access throws.
 */
class RatingReviewViewModel(
    private val ratingsUseCase: RatingsUseCase,
    private val memoryCache: DeliveryCache,
    private val reviewTracking: OrderReviewTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * initialNavigation is the first destination, set once the order is resolved. loading is
     * raised around network calls. errorDrawer holds a failure message until ErrorDrawerDismissed
     * clears it.
     */
    data class UiState(
        val initialNavigation: NavArg? = null,
        val loading: Boolean = false,
        val errorDrawer: UiError? = null
    )

    sealed interface ReviewUiEvent {
        data class Navigation(val value: NavArg, val singleTop: Boolean = true) : ReviewUiEvent
        /**
         * Carries the rating returned by the server after a successful submit, together with the
         * order id it belongs to.
         */
        data class SetActivityResult(val orderId: Long, val rating: DomainOrderRating): ReviewUiEvent
        data object FinishReviewFlow : ReviewUiEvent
    }

    private lateinit var reviewInfo: ReviewInfo
    /**
     * Seeded with the distinct Likert scale attributes followed by the distinct like attributes of
     * the incoming rating, then changed in place by the intents before being submitted.
     */
    private var selectedAttributes: MutableList<DomainRatingAttribute> = mutableListOf()

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, events are sent only once a collector is subscribed. This
     * includes events emitted from init.
     */
    private val _uiEvent: MutableSharedFlow<ReviewUiEvent> = MutableSharedFlow()
    override val uiEvent: SharedFlow<ReviewUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Set only on the push-notification path, and cleared after it is written to the cache on a
     * successful submit.
     */
    private var cachedOrder: DomainUserOrder? = null

    init {
        val orderIdNav = savedStateHandle.get<Long>("arg_order_id")
        val reviewInfoNav = savedStateHandle.get<ReviewInfo>("arg_review_info")
        // A stored order id takes precedence over a ReviewInfo. A missing id becomes -1, which
        // handleInitialNavigation treats as absent; with neither argument the flow finishes.
        handleInitialNavigation(orderIdNav ?: -1, reviewInfoNav)
    }

    private fun handleInitialNavigation(orderId: Long, review: ReviewInfo?) {
        if (orderId != -1L) {
            getReviewInfoFromPushNotification(orderId)
        } else if (review != null) {
            handleReviewInfo(review)
        } else {
            emitUiEvent(ReviewUiEvent.FinishReviewFlow)
        }
    }

    private fun handleReviewInfo(reviewInfo: ReviewInfo) {
        // A rating that can no longer be rated ends the flow before reviewInfo is assigned.
        if (!reviewInfo.rating.canBeRated) {
            emitUiEvent(ReviewUiEvent.FinishReviewFlow)
            return
        }
        this.reviewInfo = reviewInfo
        selectedAttributes = (getScaleAttributes() + getOptionalAttributes()).toMutableList()
        // With no Likert scale attribute there is nothing to score, so the flow finishes even
        // though reviewInfo is now set.
        if (getScaleAttributes().isEmpty()) {
            emitUiEvent(ReviewUiEvent.FinishReviewFlow)
        } else if (!isPerfectRating()) {
            handleInitialReview()
        } else {
            handleAddReview()
        }
    }

    private fun getReviewInfoFromPushNotification(orderId: Long) {
        viewModelScope.launch {
            // On success, loading is lowered before the fetched order is handed on, tagged with
            // the push-notification tracking source. Any failure ends the flow.
            emitLoadingState(true)
            ratingsUseCase
                .getRateableOrder(orderId)
                .onSuccess { order ->
                    emitLoadingState(false)
                    cachedOrder = order.userOrder
                    handleReviewInfo(
                        ReviewInfo(
                            order.userOrder.toViewModel(),
                            order.orderRating,
                            TrackingSource.PUSH_NOTIFICATIONS
                        )
                    )
                }
                .onFailure { emitUiEvent(ReviewUiEvent.FinishReviewFlow) }
        }
    }

    // Serializes with Gson, yielding null when serialization fails.
    private fun toJsonOrNull(value: Any?): String? =
        try {
            // Gson returns a string even for a null value, so a null result here comes only from a
            // thrown exception.
            Gson().toJson(value)
        } catch (e: Exception) {
            null
        }

    private fun handleInitialReview() {
        // The order info is passed to the screen as JSON; if it can't be serialized the flow
        // finishes instead.
        toJsonOrNull(reviewInfo.orderInfo)?.let { order ->
            _uiState.update { it.copy(initialNavigation = NavArg.Reviews.Initial(order), loading = false) }
        } ?: emitUiEvent(ReviewUiEvent.FinishReviewFlow)
    }

    private fun handleAddReview() {
        // Tracking is posted before the navigation argument is built, so it fires even when the
        // flow then finishes.
        reviewTracking.postAddRatingTrackingEvents(reviewInfo)
        val reviewNavArg = getAddReviewNavigationEvent()
        if (reviewNavArg != null) {
            _uiState.update { it.copy(initialNavigation = reviewNavArg, loading = false) }
        } else {
            emitUiEvent(ReviewUiEvent.FinishReviewFlow)
        }
    }

    private fun getAddReviewNavigationEvent() =
        toJsonOrNull(reviewInfo.orderInfo)?.let { orderInfo ->
            getScaleAttributes().let { attributes ->
                toJsonOrNull(attributes)?.let {
                    // The last argument is true only when the rating already has an overall score
                    // above zero.
                    NavArg.Reviews.AddReview(orderInfo, it, reviewInfo.rating.ownDelivery, reviewInfo.rating.overall > 0)
                }
            }
        }

    private fun getOptionalReviewNavigationEvent() =
        toJsonOrNull(reviewInfo.orderInfo)?.let { orderInfo ->
            getOptionalAttributes().let { attributes ->
                toJsonOrNull(attributes)?.let {
                    NavArg.Reviews.OptionalReview(orderInfo, it)
                }
            }
        }

    private fun isPositiveRating(): Boolean {
        val attributes = selectedAttributes.filterIsInstance<DomainOrderRatingLikertScale>()
        return if (attributes.isEmpty()) true
        else {
            // Example: scores 2 and 3 average 2.5, above MIN_RATING, so the rating is positive.
            // Scores 2 and 2 average 2.0, which is not above it. With no scale attributes the
            // rating counts as positive.
            val average = attributes.sumOf { it.score }.toFloat() / attributes.size
            average > MIN_RATING
        }
    }

    private fun emitLoadingState(loading: Boolean) {
        _uiState.update { it.copy(loading = loading) }
    }

    private fun emitUiEvent(event: ReviewUiEvent) {
        viewModelScope.launch {
            // Each event waits in its own coroutine until at least one collector is subscribed, so
            // the caller returns at once and the event is not lost before the screen collects.
            _uiEvent.subscriptionCount.first { it > 0 }
            _uiEvent.emit(event)
        }
    }

    private fun showRatingError() {
        // Lowering loading here also ends the spinner for failed submits routed to this drawer.
        _uiState.update {
            it.copy(
                loading = false,
                errorDrawer = UiError(
                    titleRes = R.string.failure,
                    messageRes = R.string.user_order_rating_edit_error
                )
            )
        }
    }

    private fun getScaleAttributes() =
        reviewInfo.rating.attributes.filterIsInstance<DomainOrderRatingLikertScale>().distinct()

    private fun getOptionalAttributes() =
        reviewInfo.rating.attributes.filterIsInstance<DomainOrderRatingLike>().distinct()

    private fun isPerfectRating() =
        reviewInfo.rating.attributes.isNotEmpty() && reviewInfo.rating.attributes.all { attribute ->
            when (attribute) {
                is DomainOrderRatingLike -> attribute.type == DomainOrderRatingLike.DomainOrderRatingLikeType.UP
                is DomainOrderRatingLikertScale -> attribute.score == MAX_RATING
                else -> false
            }
        }

    private fun navigateToThankYouSuccess() {
        emitUiEvent(ReviewUiEvent.Navigation(NavArg.Reviews.ThankYouReview(ThankYouReviewState.SUCCESS)))
    }

    private fun navigateToThankYouLow() {
        emitUiEvent(ReviewUiEvent.Navigation(NavArg.Reviews.ThankYouReview(ThankYouReviewState.LOW)))
    }

    private fun openOptionalReview() {
        // Gson turns an empty list into "[]", so the optional screen opens even with no like
        // attributes. handleRatingScore runs directly only when serialization throws.
        val event = getOptionalReviewNavigationEvent()
        if (event != null)
            emitUiEvent(ReviewUiEvent.Navigation(event))
        else
            handleRatingScore()
    }

    private fun updateSelectedAttributes(attributes: List<DomainRatingAttribute>) {
        // Each incoming attribute removes an element equal to it, if one exists, and is appended.
        // Updated attributes therefore end up after untouched ones. An incoming value not equal to
        // any existing element is added next to it rather than replacing it.
        attributes.forEach { attribute ->
            if (selectedAttributes.contains(attribute)) selectedAttributes.remove(attribute)
            selectedAttributes.add(attribute)
        }
    }

    private fun handleRatingScore() {
        // A positive average submits at once and shows the success thank-you screen, or the error
        // drawer on failure. A non-positive average only opens the low thank-you screen.
        // Submission is then left to ThankYouReviewClicked, which sends the comment, or to
        // OnSubmitReviewLowExit.
        if (isPositiveRating())
            submitReview(
                comment = null,
                consumeEvent = false,
                onSuccess = { processIntent(OnThankYouSuccess.INSTANCE) },
                onFailure = { showRatingError() }
            )
        else processIntent(OnThankYouLow.INSTANCE)
    }

    private fun submitReview(
        comment: String?,
        consumeEvent: Boolean,
        onSuccess: (DomainOrderRating) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Built synchronously from the current selectedAttributes before the coroutine starts; a
        // null comment is sent as an empty string.
        val updatedRating = reviewInfo.rating.copy(
            comment = comment ?: "",
            attributes = selectedAttributes
        )
        // Posted before the request, so tracking is recorded whether or not the submit succeeds.
        reviewTracking.postRatingSubmittedEvent(
            // The tracker's parameters match the submitted values by position (review text,
            // suggestion tapped, attributes, no quick-rate value, positive).
            orderInfo = reviewInfo.orderInfo,
            feedbackReport = comment,
            bookmark = consumeEvent,
            selectedAttributes = selectedAttributes,
            comment = null,
            isPositive = isPositiveRating()
        )
        viewModelScope.launch {
            emitLoadingState(true)
            // On success the order is: lower loading, cache the update, emit the activity result,
            // then run onSuccess. On failure the throwable goes to onFailure, which decides
            // whether loading is lowered.
            ratingsUseCase.submitOrderRatingSuspended(reviewInfo.orderInfo.orderId, updatedRating)
                .onSuccess { rating ->
                    emitLoadingState(false)
                    cachePendingReviewUpdate(rating)
                    emitUiEvent(ReviewUiEvent.SetActivityResult(reviewInfo.orderInfo.orderId, rating))
                    onSuccess(rating)
                }
                .onFailure(onFailure)
        }
    }

    private fun cachePendingReviewUpdate(rating: DomainOrderRating) {
        memoryCache.set(
            DeliveryCache.CacheKey.PENDING_REVIEW_UPDATE,
            PendingReviewUpdate(order = cachedOrder, rating = rating)
        )
        // After clearing, a later successful submit in the same flow caches a null order.
        cachedOrder = null
    }

    private fun submitPerfectOrderRating() {
        submitReview(
            comment = null,
            consumeEvent = true,
            onSuccess = { processIntent(OnThankYouSuccess.INSTANCE) },
            onFailure = { processIntent(OnSubmitReviewFailed.INSTANCE) }
        )
    }

    private fun onScaleReviewAdded(attributes: List<DomainOrderRatingLikertScale>) {
        updateSelectedAttributes(attributes)
        reviewTracking.postScoreAttributesEvent(reviewInfo, attributes)
        openOptionalReview()
    }

    private fun onDetailedReviewClicked() {
        reviewTracking.postAddRatingTrackingEvents(reviewInfo, TrackingSource.RATING_DRAWER)
        getAddReviewNavigationEvent()?.let { emitUiEvent(ReviewUiEvent.Navigation(it)) }
    }

    private fun onSubmitOptionalReviewClicked(attributes: List<DomainOrderRatingLike>) {
        updateSelectedAttributes(attributes)
        reviewTracking.postLikeAttributesEvent(reviewInfo, attributes)
        handleRatingScore()
    }

    private fun onPerfectRatingClicked() {
        // Every like becomes UP and every scale score becomes MAX_RATING, keeping id, title and
        // subtitle. Other subtypes are left out of this list but stay in selectedAttributes
        // unchanged.
        val perfectScaleAttributes: List<DomainRatingAttribute> =
            selectedAttributes.mapNotNull { attribute ->
                when (attribute) {
                    is DomainOrderRatingLike -> {
                        DomainOrderRatingLike(
                            id = attribute.id,
                            title = attribute.title,
                            subtitle = attribute.subtitle,
                            type = DomainOrderRatingLike.DomainOrderRatingLikeType.UP
                        )
                    }

                    is DomainOrderRatingLikertScale -> {
                        DomainOrderRatingLikertScale(
                            id = attribute.id,
                            title = attribute.title,
                            subtitle = attribute.subtitle,
                            score = MAX_RATING
                        )
                    }
                    else -> null
                }
            }
        updateSelectedAttributes(perfectScaleAttributes)
        // submitReview copies selectedAttributes right away, so the request carries the perfect
        // values. The tracking calls below read the same updated list.
        submitPerfectOrderRating()
        reviewTracking.postScoreAttributesEvent(reviewInfo, selectedAttributes.filterIsInstance<DomainOrderRatingLikertScale>())
        reviewTracking.postLikeAttributesEvent(reviewInfo, selectedAttributes.filterIsInstance<DomainOrderRatingLike>())
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update { it.copy(errorDrawer = null) }
    }

    override fun processIntent(intent: UiIntent) {
        when (intent) {
            // Singleton intents are matched by equality with their INSTANCE, while intents that
            // carry data are matched by type.
            DismissReviewScreen.INSTANCE -> emitUiEvent(ReviewUiEvent.FinishReviewFlow)
            PerfectRatingClicked.INSTANCE -> onPerfectRatingClicked()
            is DetailedReviewClicked -> onDetailedReviewClicked()
            is ScaleReviewAdded -> onScaleReviewAdded(intent.attributes)
            is ErrorDrawerDismissed -> onErrorDrawerDismissed()
            is OnSubmitOptionalReviewClicked -> onSubmitOptionalReviewClicked(intent.list)
            OnSubmitReviewFailed.INSTANCE -> showRatingError()
            // Leaving the low screen submits without a comment and finishes the flow whether the
            // submit succeeds or fails.
            OnSubmitReviewLowExit.INSTANCE -> submitReview(
                comment = null,
                consumeEvent = false,
                onSuccess = { emitUiEvent(ReviewUiEvent.FinishReviewFlow) },
                onFailure = { emitUiEvent(ReviewUiEvent.FinishReviewFlow) }
            )
            OnThankYouSuccess.INSTANCE -> navigateToThankYouSuccess()
            OnThankYouLow.INSTANCE -> navigateToThankYouLow()
            is ThankYouReviewClicked -> submitReview(
                comment = intent.comment,
                consumeEvent = false,
                onSuccess = { emitUiEvent(ReviewUiEvent.FinishReviewFlow) },
                onFailure = { showRatingError() }
            )
        }
    }

    companion object {
        /**
         * Top Likert score, used both to detect a perfect rating and to fill one.
         */
        const val MAX_RATING = 5
        /**
         * Exclusive lower bound for the average score: an average exactly equal to it is not
         * positive.
         */
        const val MIN_RATING = 2f
    }
}

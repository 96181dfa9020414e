/*
 * Shows the rating options for an order and lets the user toggle thumbs up or down on each one.
 * Submitting emits the options the user rated. The route carries two JSON strings, order info and
 * options, which are decoded in `init`. The mutable `domainRatingOptions` list holds the current
 * ratings. After every change, `uiState.ratingOptions` is mapped again from that list.
 * `processIntent` sends toggles to `updateLikeType`, which also posts a tracking event, and sends
 * submit to `submitReview`, which emits a `SubmitReviewPressed` event on `uiEvent`.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiIntent
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mappers.toComposeOrderRatingLikeList
import rating.compose.ComposeOrderRatingLike
import order.tracking.OrderReviewTracker

class OptionalReviewViewModel(
    private val reviewTracking: OrderReviewTracker, savedStateHandle: SavedStateHandle
) : BaseViewModel(
    savedStateHandle
) {
    // region UI EVENT
    private var _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * The shared flow is created with no replay. An event emitted while nothing is collecting is
     * not kept for a later collector.
     */
    override val uiEvent = _uiEvent.asSharedFlow()

    sealed interface UiEvent {
        data class SubmitReviewPressed(val ratingOptions: List<DomainOrderRatingLike>) : UiEvent
    }
    // endregion

    // region UI STATE
    data class UiState(
        val ratingOptions: List<ComposeOrderRatingLike> = emptyList(), val error: UiError? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()
    // endregion

    // region HELPER METHODS
    private fun emitSuccessState() {
        /**
         * Converts the whole domain list each time, with no incremental change. Any existing
         * `error` is carried over by `copy`.
         */
        _uiState.value = _uiState.value.copy(
            ratingOptions = this.domainRatingOptions.toComposeOrderRatingLikeList()
        )
    }

    private fun showGenericError() {
        // Leaves `ratingOptions` as it was, which is empty when this is called during argument
        // handling.
        _uiState.value = _uiState.value.copy(
            error = UiError(
                StringResourceIds.failure, StringResourceIds.generic_failure
            )
        )
    }

    private fun getSelectedAttributes(): List<DomainOrderRatingLike> {
        // An option counts as selected when its type is anything other than UNKNOWN. Options the
        // user toggled back off are therefore left out of the submission.
        return this@OptionalReviewViewModel.domainRatingOptions.filter { option -> option.type != DomainOrderRatingLike.DomainOrderRatingLikeType.UNKNOWN }
    }
    // endregion

    // region ARGUMENTS HANDLING
    private var orderInfo: OrderInfo? = null
    /**
     * Reassigned to a fresh mutable copy on every update, so the list decoded by Gson is never
     * changed in place.
     */
    private var domainRatingOptions: MutableList<DomainOrderRatingLike> = mutableListOf()

    /**
     * Placed after `_uiState`, `orderInfo` and `domainRatingOptions` so that all three are
     * initialized before `handleArguments` uses them.
     */
    init {
        handleArguments(savedStateHandle.toRoute<NavArg.Reviews.OptionalReview>())
    }

    private fun handleArguments(navArgs: NavArg.Reviews.OptionalReview) {
        // A bad order JSON fails silently: `orderInfo` stays null, and that null is later passed
        // to the tracker.
        navArgs.orderInfoJson.let { orderInfoJson ->
            this.orderInfo = try {
                Gson().fromJson<OrderInfo>(
                    orderInfoJson, TypeToken.get(
                        OrderInfo::class.java
                    ).type
                )
            } catch (e: Exception) {
                null
            }
        }
        navArgs.options.let { optionsJson ->

            val domainOrderRatingLikeList = try {
                Gson().fromJson<List<DomainOrderRatingLike>>(
                    optionsJson, TypeToken.getParameterized(
                        List::class.java, DomainOrderRatingLike::class.java
                    ).type
                )
            } catch (e: Exception) {
                null
            } ?: run {
                showGenericError()
                return
            }
            handleCachedRatingOptions(domainOrderRatingLikeList)
        }
    }
    // endregion

    // region CACHE HANDLING
    private fun handleCachedRatingOptions(ratingOptions: List<DomainOrderRatingLike>) {
        updateDomainRatingOptions(ratingOptions)
        emitSuccessState()
    }

    // endregion
    private fun updateDomainRatingOptions(ratingOptions: List<DomainOrderRatingLike>) {
        domainRatingOptions = ratingOptions.toMutableList()
    }

    // Selecting the type an option already has resets it to UNKNOWN
    private fun updateLikeType(id: String, type: DomainOrderRatingLike.DomainOrderRatingLikeType) {
        // If the id is not found, nothing changes and no tracking event is posted, but the state
        // is still emitted again at the end.
        domainRatingOptions.indexOfFirst { ratingLike -> ratingLike.id == id }.takeIf { it >= 0 }
            ?.let {
                val item = domainRatingOptions[it]
                // If an item is UP, a thumbs-up toggle sets it to UNKNOWN, while a thumbs-down
                // toggle sets it to DOWN.
                val newType =
                    if (item.type == type) DomainOrderRatingLike.DomainOrderRatingLikeType.UNKNOWN else type
                // Replaces the element with a new instance carrying the same id, title and
                // subtitle, instead of changing the existing one.
                domainRatingOptions[it] =
                    DomainOrderRatingLike(item.id, item.title, item.subtitle, newType)
                // The event reports the option after the change, including a reset to UNKNOWN.
                reviewTracking.postOptionalReviewTrackingEvent(this.orderInfo, domainRatingOptions[it])
            }
        // Passes the current list itself, which `updateDomainRatingOptions` then copies before the
        // state is emitted.
        handleCachedRatingOptions(domainRatingOptions)
    }

    /**
     * Any intent other than these three is ignored.
     */
    override fun processIntent(intent: UiIntent) {
        if (intent is OnThumbsUpToggled) {
            updateLikeType(
                intent.id, DomainOrderRatingLike.DomainOrderRatingLikeType.UP
            )
            return
        }
        if (intent is OnThumbsDownToggled) {
            updateLikeType(
                intent.id, DomainOrderRatingLike.DomainOrderRatingLikeType.DOWN
            )
            return
        }

        // Compares by equality with the `SubmitReviewAction.INSTANCE` singleton rather than by
        // type check.
        if (intent == SubmitReviewAction.INSTANCE) {
            submitReview()
            return
        }
    }

    private fun submitReview() {
        // Launched in a coroutine because `emit` suspends. The selected options are read inside
        // the coroutine, when it runs.
        viewModelScope.launch {
            _uiEvent.emit(
                UiEvent.SubmitReviewPressed(
                    ratingOptions = getSelectedAttributes()
                )
            )
        }
    }
}

/*
 * Drives the add-or-edit order rating screen from its navigation arguments. On creation it decodes
 * the order info and Likert-scale attributes from JSON in the saved route. It then posts a
 * tracking event on the event bus and publishes the title, a shop-name subtitle and the rating
 * rows as UiState. RatingUpdated intents replace one attribute's score and recompute the rows and
 * the form validity. ContinueClickedAction emits the current attributes as a one-off
 * ScaleReviewAdded event, but only while the form is valid.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.tracker.ShopClickEvent2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.mapping.review.toRatingInfo
import timber.log.Timber
import mapper.toViewModel

class AddReviewViewModel(
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    data class UiState(
        val title: ViewText? = null,
        val subtitle: ViewText? = null,
        val ratings: List<RatingInfo> = emptyList(),
        val isFormValid: Boolean = false
    )

    sealed interface UiEvent {

        data class ScaleReviewAdded(
            val attributes: List<DomainOrderRatingLikertScale>,
        ) : UiEvent
    }

    data class RatingInfo(
        val id: String,
        val title: String,
        val subtitle: String,
        val score: Int,
        val showOwnDeliveryInfo: Boolean,
    )

    companion object {
        private const val USER_ORDERS_EDIT = "user_orders_edit"
        private const val USER_ORDERS_NEW = "user_orders_new"
    }

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Working list of Likert attributes, filled once from the route JSON and then edited in place
     * by onRatingUpdated. Every UiState and emitted event is built from it.
     */
    private var attributes = mutableListOf<DomainOrderRatingLikertScale>()
    private var ownDelivery: Boolean = false

    init {
        // Reads the typed navigation arguments from the saved state
        val args = savedStateHandle.toRoute(NavArg.Reviews.AddReview::class, emptyMap()) as NavArg.Reviews.AddReview
        handleArguments(args)
    }

    /**
     * If the order info is missing or unreadable, nothing else happens: UiState keeps its
     * defaults, no tracking event is posted and attributes stay empty.
     */
    private fun handleArguments(addReview: NavArg.Reviews.AddReview) {
        // Malformed JSON yields null instead of failing
        val orderInfo: OrderInfo? = try {
            Gson().fromJson<OrderInfo>(addReview.orderInfoJson, object : TypeToken<OrderInfo>() {}.type)
        } catch (e: Exception) {
            null
        }
        if (orderInfo != null) {
            // Unreadable attribute JSON falls back to an empty list, which isFormValid then treats
            // as valid.
            val scaleAttributes: List<DomainOrderRatingLikertScale>? = try {
                Gson().fromJson<List<DomainOrderRatingLikertScale>>(
                    addReview.scaleAttributesJson,
                    object : TypeToken<List<DomainOrderRatingLikertScale>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
            attributes = (scaleAttributes ?: emptyList()).toMutableList()
            ownDelivery = addReview.ownDelivery
            postRatingDrawerLoadedEvent(orderInfo, addReview.editMode)

            // The title depends on editMode, while each row's delivery flag comes from
            // ownDelivery, which is stored before the rows are mapped.
            _uiState.update {
                it.copy(
                    title = if (addReview.editMode) StringResourceIds.user_order_rating_edit_title.toViewModel() else StringResourceIds.user_order_rate_order.toViewModel(),
                    subtitle = orderInfo.shopName.toViewModel(),
                    ratings = attributes.map { it.toRatingInfo(ownDelivery) },
                    isFormValid = isFormValid()
                )
            }
        }
    }

    /**
     * An empty list counts as valid, so the user can continue when there is nothing to rate.
     * Otherwise every score must exceed zero; for example, scores 3 and 0 give false.
     */
    private fun isFormValid(): Boolean {
        if (attributes.isEmpty()) {
            return true
        }
        return attributes.all { it.score > 0 }
    }

    private fun onContinueClicked() {
        if (!isFormValid()) return
        // emit is a suspending call, so it runs in viewModelScope. With no replay, an event
        // emitted while nothing is collecting is not delivered later.
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.ScaleReviewAdded(attributes))
        }
    }

    private fun onRatingUpdated(id: String, score: Int) {
        Timber.d("onRatingReviewUpdated > $id -> $score")
        // An unknown id gives index -1 and is ignored, leaving the state untouched. A match is
        // replaced by a new object that keeps its title and subtitle.
        attributes.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { index ->
            val att = attributes[index]
            attributes[index] = DomainOrderRatingLikertScale(id, att.title, att.subtitle, score)
            _uiState.update { state ->
                state.copy(
                    ratings = attributes.map { it.toRatingInfo(ownDelivery) },
                    isFormValid = isFormValid()
                )
            }
        }
    }

    private fun postRatingDrawerLoadedEvent(orderInfo: OrderInfo, editMode: Boolean) {
        // Tags the tracking event with the edit or new origin label.
        eventBus.post(ShopClickEvent2(orderInfo, if (editMode) USER_ORDERS_EDIT else USER_ORDERS_NEW))
    }

    override fun processIntent(intent: BaseViewModel.UiIntent) {
        // Intents of any other type match no branch and are ignored.
        when (intent) {
            is RatingUpdated -> onRatingUpdated(intent.id, intent.score)
            is ContinueClickedAction -> onContinueClicked()
        }
    }
}

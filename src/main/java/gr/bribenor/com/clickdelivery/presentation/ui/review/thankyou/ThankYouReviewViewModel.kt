/*
 * Drives the screen shown after a review. On creation it reads the route argument from the saved
 * state and maps its outcome to a fixed set of string and animation resource ids exposed as
 * uiState. Text changes only update a private comment field, while dismiss and submit clicks are
 * forwarded as one-shot ThankYouIntent events on uiEvent. The submit event carries the last
 * recorded comment, so text changes must arrive before the submit click for the text to be
 * included.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import gr.bribenor.com.clickdelivery.DrawableResources2
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThankYouReviewViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {

    private val _uiState = MutableStateFlow(UiState())

    /**
     * Events for the UI to act on; they are emitted on uiEvent rather than handled here.
     */
    interface ThankYouIntent {
        data object OnThankYouReviewDismissClicked : ThankYouIntent

        // comment is null when no text change arrived before the click.
        data class OnCtaClicked(val comment : String?):ThankYouIntent
    }

    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * No replay or buffer, so events emitted while nothing collects are dropped.
     */
    private val _uiEvent = MutableSharedFlow<ThankYouIntent>()
    override val uiEvent: SharedFlow<ThankYouIntent> = _uiEvent.asSharedFlow()

    init {
        // Runs in init so uiState already holds the outcome-specific values before the UI first
        // collects it.
        handleArguments(savedStateHandle.toRoute<NavArg.Reviews.ThankYouReview>())
    }

    private fun handleArguments(arg: NavArg.Reviews.ThankYouReview) {
        // SUCCESS matches the UiState defaults; LOW differs only in its submit-labelled cta and
        // the non-fullscreen animation.
        val newState = when (arg.state) {
            ThankYouReviewState.SUCCESS -> UiState(
                title = StringResourceIds.rating_success_title,
                description = StringResourceIds.rating_success_description,
                cta = StringResourceIds.close,
                commentHint = StringResourceIds.rating_write_your_comment_hint,
                lottieAsset = DrawableResources2.review_confirmation_fullscreen,
                state = arg.state
            )

            ThankYouReviewState.LOW -> UiState(
                title = StringResourceIds.rating_low_title,
                description = StringResourceIds.rating_low_description,
                cta = StringResourceIds.menu_submit,
                commentHint = StringResourceIds.rating_write_your_comment_hint,
                lottieAsset = DrawableResources2.review_confirmation,
                state = arg.state
            )
        }
        _uiState.update { newState }
    }

    override fun processIntent(intent: BaseViewModel.UiIntent) {
        // Intent types not matched here are ignored.
        when (intent) {
            is OnDismissClickedAction -> {
                onThankYouReviewDismissClicked()
            }
            is OnSubmitClickedAction -> {
                onThankYouSubmitClicked()
            }
            is OnReviewTextChanged -> {
                onReviewTextChanged(intent.input)
            }
        }
    }

    /**
     * Fields are resource ids resolved by the UI; the defaults mirror the SUCCESS variant.
     */
    data class UiState(
        val title: Int = StringResourceIds.rating_success_title,
        val description: Int = StringResourceIds.rating_success_description,
        val cta: Int = StringResourceIds.close,
        val commentHint: Int = StringResourceIds.rating_write_your_comment_hint,
        val lottieAsset: Int = DrawableResources2.review_confirmation_fullscreen,
        val state: ThankYouReviewState = ThankYouReviewState.SUCCESS
    )

    /**
     * Kept outside UiState, so typing does not trigger a new state emission; it lasts as long as
     * the ViewModel.
     */
    private var comment: String? = null
    private fun onReviewTextChanged(comment: String?) {
        this.comment = comment
    }

    private fun onThankYouReviewDismissClicked() {
        viewModelScope.launch {
            _uiEvent.emit(ThankYouIntent.OnThankYouReviewDismissClicked)
        }
    }

    private fun onThankYouSubmitClicked() {
        viewModelScope.launch {
            _uiEvent.emit(ThankYouIntent.OnCtaClicked(comment))
        }

    }
}

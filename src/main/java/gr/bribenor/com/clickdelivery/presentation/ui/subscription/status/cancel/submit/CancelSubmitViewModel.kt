/*
 * ViewModel for a subscription-cancellation form. Reasons read from saved state fill a snapshot
 * list that the UI state shares. Each checkbox or comment change recomputes form validity.
 * Confirming posts a tracking event, shows loading, calls the cancel use case and emits a success
 * or error event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.model.component.SubscriptionComponent
import com.bribenor.domain.usecase.user.UserUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class CancelSubmitViewModel(
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()

    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    override val uiEvent = _uiEvent.asSharedFlow()

    private var _cancellationReasons = mutableStateListOf<ReasonData>()
    private var commentText = ""
    private var subscriptionType: String? = null

    init {
        (savedStateHandle.get<Any>("args_cancellation_reasons") as? Array<SubscriptionComponent.CancellationReason>)?.let {
            _cancellationReasons =
                    it.toList().map { reason -> ReasonData(reason.key, reason.title) }
                            .toMutableStateList()
            // The state holds this same list, so element replacements in onCheckedChange reach the
            // UI through the snapshot list without a new state object.
            _uiState.value = UiState(
                cancellationReasons = _cancellationReasons
            )
        }
        subscriptionType = savedStateHandle.get<String>("args_subscription_type")
    }

    /**
     * Loading is switched off before Error is emitted, so the UI leaves its loading state before
     * showing the failure.
     */
    private fun handleError() {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.Loading(false))
            _uiEvent.emit(UiEvent.Error)
        }
    }

    // Valid when at least one reason is checked and a comment is given if a checked reason asks for one.
    private fun isFormValid(): Boolean =
        _cancellationReasons
            .filter { it.isChecked }
            .run { isNotEmpty() && (!any { it.supportsComments() } || commentText.isNotBlank()) }

    /**
     * joinToString uses ", " as its separator, so keys ["A", "B"] are sent as "A, B".
     */
    private fun postSubscriptionCancelClickedEvent(reasons: List<String>) {
        eventBus.post(
            SubscriptionCancelEvent(
                subscriptionType,
                reasons.joinToString(),
            )
        )
    }

    private fun updateFormValidation() = _uiState.update { it.copy(isFormValid = isFormValid()) }

    fun onCheckedChange(reason: ReasonData) {
        // indexOf compares all four data-class fields, so a copy whose isChecked no longer matches
        // the stored entry gives -1 and the tap is ignored.
        val index = _cancellationReasons.indexOf(reason)
        if (index < 0) return

        // showComments is true only when a reason that takes comments becomes checked: unchecked
        // OTHER_REASON becomes checked with comments shown, and a second tap hides them.
        _cancellationReasons[index] = reason.copy(
            isChecked = !reason.isChecked,
            showComments = reason.supportsComments() && !reason.isChecked
        )
        // The comment is cleared on both checking and unchecking, so a comment typed earlier never
        // counts toward validity.
        if (reason.supportsComments()) {
            commentText = ""
        }
        updateFormValidation()
    }

    fun onCommentTextChange(text: String) {
        this.commentText = text
        updateFormValidation()
    }

    fun onConfirmClicked() {
        // Validity is checked again here, so a confirm while the form is invalid sends nothing.
        if (!isFormValid()) return

        viewModelScope.launch {
            // Keys keep list order, not the order in which they were checked.
            val reasons = _cancellationReasons.filter { it.isChecked }.map { it.key }
            postSubscriptionCancelClickedEvent(reasons)
            _uiEvent.emit(UiEvent.Loading(true))
            val result = userUseCase.cancelSubscription(reasons, commentText)
            // A successful call that returns false is handled the same way as a failure.
            result.onSuccess { hasCancelled ->
                if (!hasCancelled) {
                    handleError()
                } else {
                    _uiEvent.emit(UiEvent.SubscriptionCancelled)
                }
            }
            result.onFailure {
                Timber.e(it)
                handleError()
            }
        }
    }

    data class UiState(
        val cancellationReasons: SnapshotStateList<ReasonData> = mutableStateListOf(),
        val isFormValid: Boolean = false
    )

    sealed interface UiEvent {
        data class Loading(val value: Boolean) : UiEvent
        data object Error : UiEvent
        data object SubscriptionCancelled : UiEvent
    }

    data class ReasonData(
        val key: String,
        val title: String,
        var isChecked: Boolean = false,
        var showComments: Boolean = false
    ) {
        /**
         * The match ignores case, so "other_reason" also opens the comment field.
         */
        fun supportsComments(): Boolean = key.equals(KEY_OTHER_REASON, true)
    }

    companion object {
        private const val KEY_OTHER_REASON = "OTHER_REASON"
    }
}

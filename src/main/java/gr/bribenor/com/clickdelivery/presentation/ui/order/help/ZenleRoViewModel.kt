/*
 * Drives a help drawer for one order. On creation it reads help info from the saved-state key
 * "arg_order_help_info", stores it, posts a loaded tracking event and maps it into UI state
 * through OrderHelpMapper; if the key holds nothing, it dismisses after a short delay. The screen
 * sends intents through processIntent. An option click posts a tracking event and emits an event
 * to open the help center for the order's id, and a dismiss click posts a rejection event and
 * emits DismissFlow. Screen state is held in a StateFlow, while one-off events go through a
 * SharedFlow with no replay.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation.Destination
import app.badge.BadgeState
import app.badge.MediaSource
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.order.help.tracking.ZenleRoTracker
import com.bribenor.domain.model.order.help.ZenleRoInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ZenleRoViewModel(
    private val tracking: ZenleRoTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    data class UiState(
        val data: ZenleRoData? = null,
    )

    data class ZenleRoData(
        val coverAsset: MediaSource?,
        val options: List<UiOption>,
    )

    /**
     * The type decides the help-center channel on click: RIDER_CHAT maps to rider chat, and every
     * other type maps to customer support.
     */
    data class UiOption(
        val title: String,
        val description: String?,
        val icon: String?,
        val titleFloating: String? = null,
        val isEnabled: Boolean,
        val badge: BadgeState? = null,
        val type: ZenleRoInfo.HelpOption.HelpOptionType,
    )

    interface UiEvent {
        data object DismissFlow : UiEvent
        data class OpenHelpCenter(
            val orderId: Long,
            val mode: String,
        ) : UiEvent
    }

    /**
     * Set only when the arguments held help info. While it is null, option clicks are ignored and
     * a dismiss posts no tracking event.
     */
    private var zenleRoInfo: ZenleRoInfo? = null

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until current collectors take it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    init {
        handleArguments(savedStateHandle["arg_order_help_info"])
    }

    private fun emitDismissFlowEvent(withDelay: Boolean = false) {
        viewModelScope.launch {
            // DISMISS_DELAY is 300 ms. Only the missing-arguments path from init passes true.
            if (withDelay) delay(DISMISS_DELAY)
            _uiEvent.emit(UiEvent.DismissFlow)
        }
    }

    private fun emitUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }

    private fun handleArguments(zenleRoInfo: ZenleRoInfo?) {
        if (zenleRoInfo != null) {
            this.zenleRoInfo = zenleRoInfo
            tracking.postDrawerLoadedEvent(zenleRoInfo)

            _uiState.update {
                it.copy(data = OrderHelpMapper.toComposeData(zenleRoInfo))
            }
        } else {
            emitDismissFlowEvent(withDelay = true)
        }
    }

    private fun onDismissClicked() {
        zenleRoInfo?.let(tracking::postDrawerRejectedEvent)
        emitDismissFlowEvent(false)
    }

    private fun onOptionClicked(option: UiOption) {
        // Without stored info there is no order id to open, so the click does nothing.
        val zenleRoInfo = this.zenleRoInfo ?: return
        val channel = if (option.type == ZenleRoInfo.HelpOption.HelpOptionType.RIDER_CHAT) {
            tracking.postChatWithRiderClickedEvent(zenleRoInfo)

            Destination.HelpCenter.ChatChannel.RIDER_CHAT
        } else {
            tracking.postFindOrderInfoClickedEvent(zenleRoInfo)

            Destination.HelpCenter.ChatChannel.CUSTOMER_SUPPORT
        }
        // The channel's value string is sent as the mode, so a RIDER_CHAT option opens the help
        // center in rider-chat mode for this order.
        emitUiEvent(UiEvent.OpenHelpCenter(zenleRoInfo.orderId, channel.value))
    }

    override fun processIntent(intent: BaseViewModel.UiIntent) {
        // Intents other than these two match no branch and are ignored.
        when (intent) {
            is OptionClicked -> onOptionClicked(intent.option)
            is ZenleRoDismissClicked -> onDismissClicked()
        }
    }

    companion object {
        private const val DISMISS_DELAY = 300L
    }
}

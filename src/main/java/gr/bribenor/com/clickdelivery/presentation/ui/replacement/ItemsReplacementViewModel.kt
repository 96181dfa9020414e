/*
 * Runs the item-replacement screen for one order. At construction it reads the order id from saved
 * state, loads the replacement through ShopUseCase and, based on status and remaining time, shows
 * the item list with a countdown, a technical-error drawer or a timeout drawer. processIntent
 * routes each UI intent to a handler that edits a mutable list of items and their chosen option
 * (replacement, refund or none) and republishes it through the UiState flow. Submit sends the
 * chosen replacements and refunds back through ShopUseCase. One-off signals such as dismissal,
 * navigation and results go through a separate event flow, and most steps also post a tracking
 * event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.model.models_from_main_project.CartItem
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.snack.SnackMessage
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextPluralsResource
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavigationCache
import gr.bribenor.com.clickdelivery.utils.CountdownTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import replacement.ItemsReplacement
import cart.replacement.ReplacementSelection as ReplacementChoice
import cart.replacement.ReplacementItemData
import app.soltatro.toReplacedItemData
import app.soltatro.toReplacedItemsData
import app.soltatro.toReplacementItemData
import app.soltatro.toReplacementItems
import app.cart2.getRemainingTimeMillis
import app.cart2.getReplacedItem
import app.cart2.getReplacementSuggestions
import app.cart2.getSelectedReplacement
import app.cart2.getSelectedReplacementCartProduct
import app.component.UiState as ComponentUiState
import timber.log.Timber
import app.replacement.tracking.ReplacementEventTracker

/**
 * savedStateHandle is not kept as a field; it is read once in init for the order id and event
 * origin.
 */
class ItemsReplacementViewModel(
    private val shopUseCase: ShopUseCase,
    private val timer: CountdownTimer,
    private val tracking: ReplacementEventTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Each error case carries the UiError the drawer shows: TechnicalError sets only a title and
     * message, while Timeout also sets a close CTA and an icon.
     */
    sealed class ReplacementError(val uiError: UiError) {
        data object TechnicalError : ReplacementError(
            uiError = UiError(
                titleRes = StringResourceIds.item_replacement_technical_error_title,
                messageRes = StringResourceIds.item_replacement_technical_error_description,
            ),
        )

        data object Timeout : ReplacementError(
            uiError = UiError(
                titleRes = StringResourceIds.item_replacement_timeout_title,
                messageRes = StringResourceIds.item_replacement_timeout_description,
                mainCtaRes = StringResourceIds.close,
                iconRes = DrawableResources.item_replacement_timeout,
            ),
        )
    }

    /**
     * A non-null errorDrawer shows the error drawer and a non-null replacementSelection shows the
     * suggestions sheet. remainingTime stays "00:00" until the timer's first tick.
     */
    data class UiState(
        val shopLogo: String? = null,
        val remainingTime: String = "00:00",
        val errorDrawer: ReplacementError? = null,
        val itemsToReplace: List<ReplacementItemData> = emptyList(),
        val replacementSelection: ReplacementSelection? = null,
        val snackMessage: SnackMessage? = null,
        val loading: Boolean = false,
        val mainCtaEnabled: Boolean = true,
    )

    /**
     * selectedItemId is the id of the item being replaced while the sheet is open; processIntent
     * reads it for every suggestion-level intent.
     */
    data class ReplacementSelection(
        val suggestions: List<ReplacementItemData> = emptyList(),
        val selectedItemId: String,
    )

    /**
     * These are one-off events, unlike UiState, which holds the lasting screen state.
     */
    sealed interface UiEvent {
        data object DismissFlow : UiEvent
        data object SetItemReplacementResult : UiEvent
        data class Navigation(val value: NavArg) : UiEvent
        data object ProductDetailsClosed : UiEvent
    }

    /**
     * Stays INVALID_ORDER_ID when the navigation argument is missing. It is also passed to every
     * tracking call as eventTime.
     */
    private var orderId: Long = INVALID_ORDER_ID

    /**
     * Working copy of the user's choices. A successful load replaces it with a new list, and
     * handlers swap single entries in place. The same instance is put into UiState, so edits reach
     * the UI on the next emitList.
     */
    private var itemsToReplace = mutableStateListOf<ReplacementItemData>()

    /**
     * Null until a load succeeds; handlers that need it return early or skip their work.
     */
    private var itemsReplacement: ItemsReplacement? = null

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * There is no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Falls back to an empty string when absent and is used only by the screen-loaded tracking
     * event.
     */
    private val eventOrigin: String

    /**
     * Loading starts as soon as the ViewModel is built, before any UI intent arrives.
     */
    init {
        val id = savedStateHandle.get<Long>("extra_order_id") ?: INVALID_ORDER_ID
        eventOrigin = savedStateHandle.get<String>("extra_event_origin") ?: ""
        handleArguments(id)
    }

    /**
     * Declares the navigation cache key this ViewModel writes to; getProductDetailsNavigationEvent
     * stores the cart item under it.
     */
    override val complexDataKeys: Set<NavigationCache.Key> = setOf(CART_ITEM_NAVIGATION_KEY)

    /**
     * Waits DISMISS_DELAY (300 ms) in the view model scope before emitting DismissFlow, so callers
     * are not suspended.
     */
    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            delay(DISMISS_DELAY)
            _uiEvent.emit(UiEvent.DismissFlow)
        }
    }

    /**
     * Clears loading and re-enables the main CTA as well, so a failed load or submit does not
     * leave the screen stuck in a busy state.
     */
    private fun emitErrorState(replacementError: ReplacementError) {
        _uiState.update {
            it.copy(
                errorDrawer = replacementError,
                loading = false,
                mainCtaEnabled = true,
            )
        }
    }

    /**
     * Republishes the current list and closes any open suggestions sheet; every selection or
     * refund change ends here.
     */
    private fun emitList() {
        _uiState.update {
            it.copy(
                itemsToReplace = itemsToReplace,
                replacementSelection = null,
                loading = false,
                mainCtaEnabled = true,
            )
        }
    }

    private fun emitLoadingState() {
        _uiState.update { it.copy(loading = true) }
    }

    private fun emitMainCtaDisabled() {
        _uiState.update { it.copy(mainCtaEnabled = false) }
    }

    /**
     * Posts the reminder tracking event before showing the error snack, so each blocked submit is
     * tracked once.
     */
    private fun emitSnackBarError(text: ViewText) {
        tracking.postItemReplacementReminderLoadedEvent(
            replacement = itemsReplacement,
            eventTime = orderId,
        )
        val snackMessage = SnackMessage(text = text, type = ComponentUiState.Outcome.ErrorOutcome)
        _uiState.update { it.copy(snackMessage = snackMessage) }
    }

    /**
     * Shared by the load path (time already gone or status EXPIRED) and by the timer's onFinish.
     */
    private fun emitTimeoutState() {
        tracking.postReplacementTimeoutLoadedEvent(itemsReplacement, orderId)
        emitErrorState(ReplacementError.Timeout)
    }

    /**
     * Launches the emission so non-suspending handlers can send events.
     */
    private fun emitUiEvent(uiEvent: UiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(uiEvent)
        }
    }

    /**
     * Outcome on success: remaining time > 0 and PENDING shows the list and starts the timer;
     * COMPLETED shows a technical error; remaining time > 0 with any other non-EXPIRED status also
     * shows a technical error; everything else shows a timeout. For example, PENDING with 0 ms
     * left and EXPIRED with 5000 ms left both end in the timeout branch.
     */
    private fun getItemsReplacement(orderId: Long) {
        emitLoadingState()
        viewModelScope.launch {
            shopUseCase.getItemsReplacement(orderId)
                .onSuccess { replacement ->
                    itemsReplacement = replacement
                    // The new list replaces the previous instance, so any earlier choices are
                    // discarded on reload.
                    itemsToReplace = replacement.toReplacementItems().toMutableStateList()
                    if (replacement.getRemainingTimeMillis() > 0 && replacement.status == ItemsReplacement.Status.PENDING) {
                        tracking.postItemsReplacementScreenLoadedEvent(
                            replacement = itemsReplacement,
                            eventTime = orderId,
                            eventOrigin = eventOrigin,
                        )
                        _uiState.update {
                            it.copy(
                                shopLogo = itemsReplacement?.shop?.logo,
                                itemsToReplace = itemsToReplace,
                                replacementSelection = null,
                                loading = false,
                                mainCtaEnabled = true,
                            )
                        }
                        // The countdown runs only in this branch, so error and timeout states
                        // never tick.
                        startTimer(replacement.getRemainingTimeMillis())
                    } else if (replacement.status == ItemsReplacement.Status.COMPLETED) {
                        emitErrorState(ReplacementError.TechnicalError)
                    } else if (replacement.getRemainingTimeMillis() > 0 && replacement.status != ItemsReplacement.Status.EXPIRED) {
                        emitErrorState(ReplacementError.TechnicalError)
                    } else {
                        emitTimeoutState()
                    }
                }
                .onFailure { handleError(it) }
        }
    }

    private fun handleArguments(
        orderId: Long,
    ) {
        // A missing order id shows the technical-error drawer and sends no request.
        if (orderId == INVALID_ORDER_ID) {
            handleError(Throwable("Could not parse order id properly"))
            return
        }

        this.orderId = orderId

        getItemsReplacement(orderId)
    }

    /**
     * Every load and submit failure goes through here: it is logged, then the technical-error
     * drawer is shown.
     */
    private fun handleError(
        throwable: Throwable,
    ) {
        Timber.e(throwable)
        emitErrorState(ReplacementError.TechnicalError)
    }

    /**
     * Editing an existing choice reopens the same suggestions sheet as a first replace.
     */
    private fun onEditClicked(
        itemId: String,
    ) {
        onReplaceClicked(itemId)
    }

    /**
     * A null status (load failed) or any non-PENDING status also closes the flow after the drawer.
     * For a PENDING replacement only the drawer closes, so after a failed submit the user stays on
     * the list and can retry.
     */
    private fun onErrorDrawerDismissed() {
        if (itemsReplacement?.status != ItemsReplacement.Status.PENDING) {
            emitDismissFlowEvent()
        }
        _uiState.update { it.copy(errorDrawer = null) }
    }

    /**
     * The click is tracked even when the replacement is not loaded. The suggestions sheet opens
     * only when getReplacementSuggestions returns a non-null list.
     */
    private fun onReplaceClicked(
        itemId: String,
    ) {
        val itemClicked = itemsReplacement?.getReplacedItem(itemId)?.item?.toReplacementItemData()
        tracking.postItemReplacementClickedEvent(
            item = itemClicked,
            replacement = itemsReplacement,
            eventTime = orderId,
        )
        itemsReplacement?.let { replacement ->
            val replacementItem = itemsToReplace.firstOrNull { it.id == itemId }
            val suggestions = replacement.getReplacementSuggestions(replacement = replacementItem)
            if (suggestions != null) {
                tracking.postItemReplacementSuggestionsLoadedEvent(
                    replacement = itemsReplacement,
                    itemCount = suggestions.size,
                    eventTime = orderId,
                )
                _uiState.update {
                    it.copy(
                        replacementSelection = ReplacementSelection(
                            suggestions = suggestions,
                            selectedItemId = itemId,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Opens product details for one suggestion. It does nothing if the replacement, the replaced
     * item or the suggestion's cart product cannot be found.
     */
    private fun onReplacementClicked(
        itemId: String,
        replacementId: String,
    ) {
        val itemsReplacement = itemsReplacement ?: return
        val replacedItem = itemsReplacement.getReplacedItem(itemId) ?: return
        val cartProduct = replacedItem.getSelectedReplacementCartProduct(replacementId) ?: return
        val selectedItem = itemsToReplace.firstOrNull { it.id == itemId }
        // True when the clicked suggestion is the one already chosen for this item
        val alreadySelected = selectedItem
            ?.selectedReplacement
            ?.let { selection ->
                val selectedItem = (selection as? ReplacementChoice.Item)
                // The check is false when the item has no choice, when its choice is Refund, or
                // when a different suggestion is chosen.
                selectedItem?.selectedItem?.id == replacementId
            }
            ?: false
        emitUiEvent(
            UiEvent.Navigation(
                getProductDetailsNavigationEvent(
                    item = cartProduct,
                    replacementId = replacementId,
                    isAlreadySelected = alreadySelected,
                ),
            ),
        )
    }

    /**
     * Closes the sheet without changing any item's choice.
     */
    private fun onReplacementDismissed() {
        _uiState.update { it.copy(replacementSelection = null) }
    }

    /**
     * Stores the chosen suggestion on the item and closes the sheet. If any lookup fails it
     * returns before emitList, so the sheet stays open.
     */
    private fun onReplacementSelected(
        itemToReplaceId: String,
        replacementId: String,
    ) {
        val itemsReplacement = itemsReplacement ?: return
        val replacedItem = itemsReplacement.getReplacedItem(itemToReplaceId) ?: return
        val replacedItemData = replacedItem.item.toReplacedItemData() ?: return
        val selectedReplacement = replacedItem.getSelectedReplacement(replacementId) ?: return
        val replacementItemIndex = itemsToReplace.indexOfFirst { it.id == itemToReplaceId }
        if (replacementItemIndex != -1) {
            // The element is replaced with a copy instead of being mutated, so the state list
            // registers the change.
            itemsToReplace[replacementItemIndex] = itemsToReplace[replacementItemIndex].copy(
                selectedReplacement = ReplacementChoice.Item(
                    selectedItem = selectedReplacement,
                    replacedItem = replacedItemData,
                ),
            )
            tracking.postItemReplacementSuggestionSelectedEvent(
                replacement = this@ItemsReplacementViewModel.itemsReplacement,
                eventTime = orderId,
                replacedItem = itemsToReplace[replacementItemIndex],
            )
        }
        emitList()
    }

    /**
     * Emits ProductDetailsClosed before recording the choice, so the details screen is told to
     * close as the selection lands.
     */
    private fun onReplacementSelectedProductDetails(
        itemToReplaceId: String,
        replacementId: String,
    ) {
        emitUiEvent(UiEvent.ProductDetailsClosed)
        onReplacementSelected(
            itemToReplaceId = itemToReplaceId,
            replacementId = replacementId,
        )
    }

    /**
     * Marks the item for refund, replacing any suggestion chosen earlier. An unknown id still runs
     * emitList, which closes the sheet.
     */
    private fun onRefundClicked(
        itemId: String,
    ) {
        val replacementItemIndex = itemsToReplace.indexOfFirst { it.id == itemId }
        if (replacementItemIndex != -1) {
            tracking.postItemReplacementRejectedClickedEvent(
                replacement = itemsReplacement,
                eventTime = orderId,
                refundedItem = itemsToReplace[replacementItemIndex],
            )
            itemsToReplace[replacementItemIndex] = itemsToReplace[replacementItemIndex].copy(
                selectedReplacement = ReplacementChoice.Refund,
            )
        }
        emitList()
    }

    /**
     * Clears the snack only when the dismissed message equals the current one, so a newer snack
     * shown in the meantime stays visible.
     */
    private fun onSnackBarDismissed(
        snackMessage: SnackMessage,
    ) {
        if (snackMessage == _uiState.value.snackMessage) {
            _uiState.update { it.copy(snackMessage = null) }
        }
    }

    /**
     * Every item needs a choice before submit. With 3 items of which 2 are still None, the plural
     * snack gets quantity 2 and no request is sent.
     */
    private fun onSubmitClicked() {
        val itemsWithoutOption = itemsToReplace.filter { it.selectedReplacement == ReplacementChoice.None }
        if (itemsWithoutOption.isNotEmpty()) {
            emitSnackBarError(
                ViewTextPluralsResource(
                    pluralsRes = StringResources.item_replacement_error_message_text,
                    quantity = itemsWithoutOption.size,
                ),
            )
            return
        }

        // Refunds are sent as ids only, while replacements are sent as full item data.
        val itemsToRefund = itemsToReplace
            .filter { it.selectedReplacement == ReplacementChoice.Refund }
            .map { it.id }
        // This local shadows the field, so the request and the confirmed tracking event both use
        // only the items whose choice is Item.
        val itemsToReplace = itemsToReplace
            .filter { it.selectedReplacement is ReplacementChoice.Item }

        viewModelScope.launch {
            // The CTA stays disabled after success; only the error path turns it back on, through
            // emitErrorState.
            emitMainCtaDisabled()
            shopUseCase.replaceItems(orderId, itemsToReplace.toReplacedItemsData(), itemsToRefund)
                .onSuccess {
                    tracking.postItemReplacementConfirmedEvent(
                        replacement = itemsReplacement,
                        eventTime = orderId,
                        replacementSelections = itemsToReplace,
                    )
                    emitUiEvent(UiEvent.SetItemReplacementResult)
                }
                .onFailure { handleError(it) }
        }
    }

    /**
     * onTick receives the formatted remaining time for the header; onFinish shows the timeout
     * drawer.
     */
    private fun startTimer(millis: Long) {
        timer.start(
            duration = millis,
            onTick = {
                _uiState.update { ui -> ui.copy(remainingTime = it) }
            },
            onFinish = {
                Timber.w("onFinish")
                emitTimeoutState()
            },
        )
    }

    /**
     * Stopping the timer here keeps its callbacks from updating state after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        timer.stop()
    }

    /**
     * Puts the cart item into the navigation cache before building the argument, which carries
     * only the key. Missing shop data falls back to -1 or an empty string.
     */
    private fun getProductDetailsNavigationEvent(
        item: CartItem,
        replacementId: String,
        isAlreadySelected: Boolean,
    ): NavArg.ItemReplacement.ProductDetails {
        setComplexData(CART_ITEM_NAVIGATION_KEY, item)
        return NavArg.ItemReplacement.ProductDetails(
            itemCode = replacementId,
            shopId = itemsReplacement?.shop?.id ?: -1,
            shopName = itemsReplacement?.shop?.name ?: "",
            shopType = itemsReplacement?.shop?.vertical?.type?.value ?: "",
            isAlreadySelectedReplacement = isAlreadySelected,
            cartItemNavigationKey = CART_ITEM_NAVIGATION_KEY,
        )
    }

    /**
     * Suggestion-level intents take the item id from the open sheet and fall back to an empty id
     * when no sheet is open.
     */
    override fun processIntent(intent: UiIntent) {
        when (intent) {
            is ReplacementSelectedProductDetails -> {
                onReplacementSelectedProductDetails(
                    itemToReplaceId = uiState.value.replacementSelection?.selectedItemId.orEmpty(),
                    replacementId = intent.replacement,
                )
            }

            is ReplacementSelected -> {
                onReplacementSelected(
                    itemToReplaceId = uiState.value.replacementSelection?.selectedItemId.orEmpty(),
                    replacementId = intent.replacement,
                )
            }

            is ReplaceClicked -> {
                onReplaceClicked(
                    itemId = intent.id,
                )
            }

            is EditClicked -> {
                onEditClicked(
                    itemId = intent.id,
                )
            }

            is RefundClicked -> {
                onRefundClicked(
                    itemId = intent.id,
                )
            }

            is ReplacementDismissedAction -> {
                onReplacementDismissed()
            }

            is ErrorDrawerDismissedAction -> {
                onErrorDrawerDismissed()
            }

            is OnSnackBarDismiss -> {
                onSnackBarDismissed(
                    snackMessage = intent.snackMessage,
                )
            }

            is SubmitClickedAction -> {
                onSubmitClicked()
            }

            is OnCloseClickedAction,
            is TimeoutDrawerDismissedAction,
            -> {
                // Closing and dismissing the timeout drawer share the same delayed dismissal.
                emitDismissFlowEvent()
            }

            is ReplacementClicked -> {
                onReplacementClicked(
                    itemId = uiState.value.replacementSelection?.selectedItemId.orEmpty(),
                    replacementId = intent.replacement,
                )
            }
        }
    }

    companion object {
        const val INVALID_ORDER_ID = -1L
        /**
         * The single cache key used both in complexDataKeys and in the product-details navigation
         * argument.
         */
        private val CART_ITEM_NAVIGATION_KEY = NavigationCache.Key.ITEM_REPLACEMENT_CART_ITEM
        private const val DISMISS_DELAY = 300L
    }
}

/*
 * Loads the user's favorite shops, shows them as a swipeable list with open shops first and closed
 * shops under a header that counts them, and lets the user remove them. Loading starts at
 * construction: the use case result is deduplicated, mapped and split by open state on the
 * injected dispatcher, then written into one snapshot list that both the UI state and the swipe
 * handler hold. A removal edits that list at once and then calls the use case, and a failed call
 * restores a saved copy. Screen intents come in through processIntent, and one-off navigation or
 * network signals go out through a shared flow.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.repository.CartManagerRepository
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeHandler
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextPluralsResource
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.badge.SwipeableListItem
import mappers.toComposeAddAddress
import app.shop.FavoriteShop
import timber.log.Timber
import java.util.UUID

class FavoritesViewModel(
    private val cartManagerRepository: CartManagerRepository,
    private val favoritesUseCase: FavoriteShopsUseCase,
    private val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * The only backing list. After emitList, UiState holds this same instance, so changes made
     * here in place reach the UI without a new state emission.
     */
    private val _favoriteShops: SnapshotStateList<SwipeableListItem> = mutableStateListOf()

    private var swipeHandler: SwipeHandler<SwipeableListItem> = SwipeHandler(_favoriteShops)

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Has no replay and no buffer, so an event sent while nothing collects is lost.
     */
    private var _uiEvent = MutableSharedFlow<FavoriteEvent>()
    override val uiEvent: SharedFlow<FavoriteEvent> = _uiEvent.asSharedFlow()

    init {
        getFavoriteShops()
    }

    private fun emitErrorState(error: FavoriteError) = _uiState.update {
        it.copy(loading = false, error = error.uiError)
    }

    private fun emitList() {
        _uiState.update { it.copy(loading = false, error = null, favoriteShops = _favoriteShops) }
    }

    private fun emitLoadingState() = _uiState.update { it.copy(loading = true, error = null) }

    /**
     * Launched so non-suspending callers can send. The coroutine suspends until every current
     * collector has taken the event.
     */
    private fun emitUiEvent(event: FavoriteEvent) {
        viewModelScope.launch { _uiEvent.emit(event) }
    }

    private fun getFavoriteShops() {
        emitLoadingState()
        viewModelScope.launch {
            favoritesUseCase.getFavoriteShops(FAVORITE_SHOPS_DELAY).onSuccess { favoriteItems ->
                val shops = transformToComposeList(favoriteItems)
                // An empty result is handled like a failure: the no-results error is shown instead
                // of an empty list.
                if (shops.isEmpty()) {
                    emitErrorState(FavoriteError.GenericError)
                } else {
                    // Clearing and refilling keeps the same list instance that the swipe handler
                    // and UI state refer to.
                    _favoriteShops.clear()
                    _favoriteShops.addAll(shops)
                    emitList()
                }
            }.onFailure {
                Timber.e(it)
                // The network event is also sent only when the message is exactly "error_network".
                // The error state is set in every failure case.
                if (it.message == "error_network") emitUiEvent(FavoriteEvent.OnNetworkError)
                emitErrorState(FavoriteError.GenericError)
            }
        }
    }

    private fun handleClosedShopsHeader(amount: Int) {
        // singleOrNull gives null when there are no headers or more than one, and then nothing is
        // changed.
        val existing =
            _favoriteShops.filterIsInstance<SwipeableListItem.Header>().singleOrNull()
        if (existing != null) {
            val updated = existing.copy(
                viewText = existing.viewText.copy(
                    quantity = amount,
                )
            )
            val index = _favoriteShops.indexOf(existing)
            // The header is an immutable data class, so the updated copy must replace the old one
            // at its index.
            if (index != INDEX_NOT_PRESENT) _favoriteShops[index] = updated
        }
    }

    private fun onBackPressed() {
        emitUiEvent(FavoriteEvent.OnBackPressed)
    }

    /**
     * Example: from [A open, Header(1), B closed], removing B leaves no Content, so the list is
     * cleared and the error is shown. Removing A leaves [Header(1), B], and the header count is
     * recounted as 1.
     */
    private fun onRemoveClicked(shopId: Long) {
        // The list changes before the server call. A failed call puts the previous list back.
        val previous = _favoriteShops.toList()
        val removed = _favoriteShops.removeIf { it.id == shopId }
        // An unknown id changes nothing and makes no server call.
        if (!removed) return
        // A header left without any shops is cleared, so the no-results state is shown.
        if (_favoriteShops.none { it is SwipeableListItem.Content }) {
            _favoriteShops.clear()
            emitErrorState(FavoriteError.GenericError)
        } else {
            swipeHandler.resetSwipedId()
            updateHeaders()
        }
        // The snapshot taken before the removal is passed on, so a failure also brings back the
        // header and the removed shop.
        removeShopFromFavorites(shopId, previous)
    }

    private fun onShopClicked(id: Long) {
        cartManagerRepository.clearSelectedAddress()
        emitUiEvent(FavoriteEvent.OnShopClicked(id = id))
    }

    private fun onSwipeEnded(id: Long) = swipeHandler.onSwipeEnded(id)

    private fun onSwipeStarted(id: Long) = swipeHandler.onSwipeStarted(id)

    /**
     * Success leaves the list as already edited. Failure replaces the whole list with the earlier
     * snapshot, including any changes made after it was taken.
     */
    private fun removeShopFromFavorites(shopId: Long, previous: List<SwipeableListItem>) {
        viewModelScope.launch {
            favoritesUseCase.removeShopFromFavorites(shopId).onFailure {
                _favoriteShops.clear()
                _favoriteShops.addAll(previous)
                emitList()
            }
        }
    }

    private suspend fun transformToComposeList(favorites: List<FavoriteShop>): List<SwipeableListItem> =
        withContext(dispatcher) {
            // Example: shops [1 open, 2 closed, 1 open, 3 closed] lose the second 1, because
            // distinctBy keeps the first occurrence. The result is [Content1, Header(2), Content2,
            // Content3].
            val (openShops, closedShops) = favorites
                .distinctBy { it.id }
                .map { it.toComposeAddAddress() }
                .map {
                    SwipeableListItem.Content(
                        id = it.id,
                        shopItem = it,
                    )
                }
                .partition {
                    it.shopItem.isOpen
                }
            val items = mutableListOf<SwipeableListItem>()
            items.addAll(openShops)
            // Closed shops follow a header that shows how many of them there are
            if (closedShops.isNotEmpty()) {
                items.add(
                    SwipeableListItem.Header(
                        id = UUID.randomUUID().mostSignificantBits,
                        viewText = ViewTextPluralsResource(R.plurals.closed_shop_header, closedShops.size),
                    )
                )
                items.addAll(closedShops)
            }
            return@withContext items.toList()
        }

    /**
     * When no closed shops remain, the header is removed first, and handleClosedShopsHeader then
     * finds nothing to update. Otherwise the header quantity is set to the new count.
     */
    private fun updateHeaders() {
        val favoriteShops = _favoriteShops.filterIsInstance<SwipeableListItem.Content>()
        val closedShops = favoriteShops.filter { !it.shopItem.isOpen }
        val size = closedShops.size
        if (size == 0) {
            _favoriteShops.removeIf { it is SwipeableListItem.Header }
        }
        handleClosedShopsHeader(size)
    }

    override fun processIntent(intent: UiIntent) {
        when (intent) {
            // Intents that match no branch are ignored.
            OnBackPressedEvent.INSTANCE -> onBackPressed()
            is OnRemoveClicked -> onRemoveClicked(intent.id)
            is OnShopClicked -> onShopClicked(intent.id)
            is OnSwipeEnded -> onSwipeEnded(intent.id)
            is OnSwipeStarted -> onSwipeStarted(intent.id)
            else -> Unit
        }
    }

    companion object {
        private const val FAVORITE_SHOPS_DELAY = 250L
        private const val INDEX_NOT_PRESENT = -1
    }

    /**
     * GenericError is the only case. Its message is the no-results text, which is shown both for
     * an empty list and for a failed load.
     */
    sealed class FavoriteError(
        val uiError: UiError,
    ) {
        data object GenericError : FavoriteError(
            uiError = UiError(
                titleRes = R.string.failure,
                messageRes = R.string.user_favorite_no_results,
            ),
        )
    }

    sealed interface FavoriteEvent {
        data object OnBackPressed : FavoriteEvent
        data object OnNetworkError : FavoriteEvent
        data class OnShopClicked(val id: Long) : FavoriteEvent
    }

    /**
     * favoriteShops holds a fresh empty list until emitList puts the shared backing list into the
     * state.
     */
    data class UiState(
        val loading: Boolean = false,
        val error: UiError? = null,
        val favoriteShops: SnapshotStateList<SwipeableListItem> = mutableStateListOf(),
    )
}

/*
 * Loads the user's favourite shops, orders open shops first, then a header counting closed shops,
 * then the closed shops, and pushes loading, error or content states through a processor the UI
 * subscribes to. Loading starts when the view model is created. favoriteShops holds the list last
 * shown. Removal edits it before the server answers and restores a snapshot if the remote call
 * fails.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import com.bribenor.domain.repository.CartManagerRepository

import com.bribenor.domain.usecase.shop.ShopUseCase

import eo.FavoriteListItem

import gr.bribenor.com.clickdelivery.R

import gr.bribenor.com.clickdelivery.domain.usecase.shopList.ShopListUseCase

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

import ql.FavoriteShopsState

import xo.TextResource

import hu.Log

import do_.toShopItemComposeModel
import do_.toShopViewDataModel

class FavoriteShopsComposeViewModel(
    private val cartManagerRepository: CartManagerRepository,
    private val shopUseCaseNew: ShopUseCase,
    private val shopListUseCaseOld: ShopListUseCase
) : BaseViewModel() {

    /**
     * A PublishProcessor replays nothing, so a subscriber only sees states emitted after it
     * subscribes.
     */
    private val stateEmitter: PublishProcessor<FavoriteShopsState> = PublishProcessor.create()
    private val uiState = UiState(stateEmitter)
    /**
     * Mixes shop items and the closed header, in display order; removal edits this list in place
     * and re-emits it.
     */
    private var favoriteShops = mutableListOf<FavoriteListItem>()

    init {
        getFavoriteShops()
    }

    private fun emitUiState(state: FavoriteShopsState) {
        stateEmitter.onNext(state)
    }

    private fun getFavoriteShops() {
        shopListUseCaseOld.getFavouriteShopList()
            .map { restaurants -> restaurants.map { it.toShopViewDataModel() } }
            .map { shopDataModel -> shopDataModel.map { it.toShopItemComposeModel() } }
            .map { shopListItems -> shopListItems.map { FavoriteListItem.Shop(it.id, it) } }
            .map { shopListItems ->
                val openShops = mutableListOf<FavoriteListItem>()
                val closedShops = mutableListOf<FavoriteListItem>()
                // Splits shops by isOpen while keeping their order within each group, e.g. [A
                // open, B closed, C open] gives open [A, C] and closed [B].
                shopListItems.map {
                    if (it.shopItem.isOpen()) {
                        openShops.add(it)
                    } else {
                        closedShops.add(it)
                    }
                }
                Pair(openShops, closedShops)
            }
            .map {
                // Continuing the example, the result is [A, C, header(1), B]. The header is added
                // only when at least one shop is closed, and its id is random rather than a shop
                // id.
                val mergedShopList = mutableListOf<FavoriteListItem>()
                mergedShopList.addAll(it.first)
                if (it.second.isNotEmpty()) {
                    mergedShopList.add(
                        FavoriteListItem.ClosedHeader(
                            id = UUID.randomUUID().mostSignificantBits,
                            viewText = TextResource(
                                R.string.closed_shop_header,
                                args = it.second.size
                            )
                        )
                    )
                    mergedShopList.addAll(it.second)
                }
                mergedShopList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { emitUiState(FavoriteShopsState.Loading()) }
            .doOnError { Log.error(it, "Could not get favorite shops") }
            .doOnSuccess { favoriteShops = it }
            .subscribeBy(
                onError = { emitUiState(FavoriteShopsState.ErrorState("error_network", msg = it.message)) },
                onSuccess = {
                    if (it.isEmpty()) {
                        // An empty favourites list is shown as an error state with its own key
                        // rather than as empty content.
                        emitUiState(FavoriteShopsState.ErrorState("error_empty_data"))
                    } else {
                        emitUiState(FavoriteShopsState.Content(it))
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Finds the first header, copies it with the new count and writes the copy back at the
     * header's index; with no header present nothing changes.
     */
    private fun handleClosedShopsHeader(closedShopCount: Int) {
        favoriteShops
            .filterIsInstance<FavoriteListItem.ClosedHeader>()
            .firstOrNull()
            ?.let {
                val updatedHeader = it.copy(
                    viewText = it.viewText.copy(
                        args = closedShopCount
                    )
                )
                val replaceAt = favoriteShops.indexOf(it)
                if (replaceAt != -1) {
                    favoriteShops[replaceAt] = updatedHeader
                }
            }
    }

    private fun removeFavoriteShopLocally(shopId: Long) {
        // Matches on item id, so only an item whose id equals shopId can be found, never the
        // header with its random id.
        val favIndex = favoriteShops.indexOfFirst { it.id == shopId }
        if (favIndex < 0) {
            // Shop was not found
            return
        }
        // Remove the target shop
        favoriteShops.removeAt(favIndex)
        // Re-calculate the number of closed shops
        val closeCount = favoriteShops.filterIsInstance<FavoriteListItem.Shop>().filterNot {
            it.shopItem.isOpen()
        }.size
        // Remove header if no closed shop exist
        if (closeCount == 0) {
            favoriteShops.removeIf { it is FavoriteListItem.ClosedHeader }
        }

        handleClosedShopsHeader(closeCount)
        // Emits the cached list itself, not a copy.
        emitUiState(FavoriteShopsState.Content(favoriteShops))
    }

    override fun getUiState(): gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeViewModel.UiState = uiState

    fun onShopClicked() {
        // Clears the cart manager's selected address whenever a shop is opened from this list.
        cartManagerRepository.clearSelectedAddress()
    }

    fun removeFavoriteShop(shopId: Long) {
        // Snapshot taken before the local removal so a failed server call can restore the previous
        // list.
        val previousShops = favoriteShops.toMutableList()
        shopUseCaseNew.removeFavouriteShop(shopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { removeFavoriteShopLocally(shopId) }
            .subscribeBy(
                onError = {
                    Log.error("Could not remove shop [$shopId] from favorites")
                    favoriteShops = previousShops
                    emitUiState(FavoriteShopsState.Content(favoriteShops))
                },
                onSuccess = { Log.info("Removed shop [$shopId] from favorites") }
            )
            .addTo(disposables)
    }

    /**
     * Exposes the state processor to the UI as a Flowable.
     */
    data class UiState(
        val favoriteShopsFlowable: Flowable<FavoriteShopsState>
    ) : BaseViewModel.UiState
}

/*
 * Base for screen view models: on construction it posts a PageTypeHolder with the screen name to
 * the EventBus, lets screens hand values through a NavigationCache by key, and on clearing
 * disposes Rx subscriptions and removes the keys in complexDataKeys. Subclasses override uiState,
 * uiEvent and processIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import app.badge.MediaSource

import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavigationCache
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder

import com.bribenor.domain.cache.DeliveryCache

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

abstract class BaseViewModel(
    savedStateHandle: SavedStateHandle? = null,
    screenName: String? = savedStateHandle?.get("screenName"),
    private val eventBus: EventBus = EventBus.getDefault(),
    private val navigationCache: NavigationCache = NavigationCache(DeliveryCache)
) : ViewModel() {

    open val uiEvent: SharedFlow<*>? = null
    open val uiState: StateFlow<*>? = null
    /**
     * Override to list the cache entries this screen owns, so they are removed when it is cleared.
     */
    open val complexDataKeys: Set<NavigationCache.Key> = emptySet()
    protected val disposables: CompositeDisposable = CompositeDisposable()

    init {
        postScreenEvent(screenName)
    }

    private fun clearComplexData(key: NavigationCache.Key) {
        navigationCache.remove(key)
    }

    private fun postScreenEvent(screenName: String?) {
        if (screenName != null) {
            eventBus.post(PageTypeHolder(screenName))
        }
    }

    /**
     * Unchecked cast: a wrong T fails where the caller uses the result, not here.
     */
    fun <T> getComplexData(key: NavigationCache.Key): T {
        @Suppress("UNCHECKED_CAST")
        return navigationCache.get<Any>(key) as T
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        complexDataKeys.forEach {
            clearComplexData(it)
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun processIntent(intent: UiIntent) {
        // implement in a subclass
    }

    fun setComplexData(key: NavigationCache.Key, value: Any) {
        navigationCache[key] = value
    }


    interface UiIntent


    data class UiError(
            val titleRes: Int,
            val messageRes: Int,
            val mainCtaRes: Int? = null,
            val iconRes: Int? = null,
            val iconDynamicAsset: MediaSource? = null
    )
}

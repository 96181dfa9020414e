/*
 * Hosts the favourite shops Compose screen in a fragment and turns the view model's one-off UI
 * events into calls on the hosting activity or an error dialog. The activity is cast to Callbacks
 * on attach and dropped on detach, so events that arrive with no Callbacks host are ignored
 * through the null-aware calls. Events are collected only while the view lifecycle is at least
 * STARTED, and collection begins once the Compose content first composes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResourceIds
import kotlinx.coroutines.launch
import ui.theme.AppTheme
import modifier.screenPadding

/**
 * Compose host for the favourite shops screen.
 */
@AndroidEntryPoint
class FavoriteShopsComposeFragment : Hilt_FavoriteShopsComposeFragment() {

    /**
     * Navigation callbacks implemented by the hosting activity.
     */
    interface Callbacks {
        fun onShopClicked(id: Long, screenType: String)
        fun onBackPressed()
    }

    /**
     * Null when the activity does not implement Callbacks; every use goes through ?. so navigation
     * then does nothing.
     */
    private var callbacks: Callbacks? = null
    private val viewModel by viewModels<FavoritesViewModel>()
    /**
     * Passed as screenType with every shop click, so a click on shop 42 becomes onShopClicked(42,
     * "user_favorites").
     */
    override fun getScreenType(): String = "user_favorites"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast gives null instead of throwing ClassCastException when the activity lacks
        // Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                FavoriteShopsComposeScreen(viewModel = viewModel, modifier = Modifier.fillMaxSize().screenPadding())
                // Runs once when the content enters composition. The collector lives in the
                // view lifecycle's scope, not in the composition.
                LaunchedEffect(Unit) { observeUiEvents() }
            }
        }
    }

    private fun observeUiEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancels the collector when the view drops below STARTED and restarts it on the next
            // start, so no event is handled while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect { handleUiEvent(it) }
            }
        }
    }

    private fun handleUiEvent(event: FavoritesViewModel.FavoriteEvent) {
        when (event) {
            FavoritesViewModel.FavoriteEvent.OnBackPressed -> callbacks?.onBackPressed()
            is FavoritesViewModel.FavoriteEvent.OnShopClicked ->
                callbacks?.onShopClicked(event.id, getScreenType())
            // A network error shows a dialog here instead of calling the host.
            FavoritesViewModel.FavoriteEvent.OnNetworkError -> onNetworkError()
        }
    }

    /**
     * Shows the load-failure message through showErrorDialog, tagged with the constant below.
     */
    private fun onNetworkError() {
        showErrorDialog(
            detailTextResId = StringResourceIds.user_favorite_restaurants_load_failed,
            tag = BOTTOM_SHEET_TAG_FAVORITE_SHOPS
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity after detaching.
        callbacks = null
    }

    companion object {
        private const val BOTTOM_SHEET_TAG_FAVORITE_SHOPS =
            "bottom_sheet_tag_favorite_shops"

        /**
         * Takes no arguments, so no Bundle is set on the new fragment.
         */
        fun newInstance(): FavoriteShopsComposeFragment =
            FavoriteShopsComposeFragment()
    }
}

/*
 * Backs a searchable list of region names: init reads a region type and a JSON array of names from
 * the navigation route, parses the array once, and shows it with area or city title and hint
 * strings. Search-term intents filter the parsed list into the UI state, and a picked region
 * leaves as a one-shot effect paired with the route's type. If parsing fails, no list is shown and
 * a dismiss effect follows a short delay.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RegionSelectViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    sealed interface UiEffect {
        data class SelectedRegion(val type: RegionType, val value: String) : UiEffect
        data object DismissFlow : UiEffect
    }

    data class UiState(
        val titleRes: Int? = null,
        val hintRes: Int? = null,
        val regions: List<String> = emptyList()
    )

    /**
     * No replay buffer, so an effect emitted while nothing collects is lost rather than kept for
     * later.
     */
    private val _uiEvent = MutableSharedFlow<UiEffect>()
    override val uiEvent: SharedFlow<UiEffect> = _uiEvent.asSharedFlow()

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val type: RegionType
    /**
     * Full parsed list, kept apart from uiState.regions so every search filters from all names;
     * null when the JSON failed to parse.
     */
    private val regions: List<String>?

    init {
        val arg = savedStateHandle.toRoute<NavArg.Address.RegionSelect>()
        type = arg.type
        // Both a malformed string and the JSON literal null end up as null here, which leads to
        // dismissal below.
        regions = try {
            Gson().fromJson(arg.regionsJson, object : TypeToken<List<String>?>() {}.type)
        } catch (e: Exception) {
            null
        }
        regions?.let {
            handleArguments(type, it)
        } ?: run {
            emitDismissFlowEvent()
        }
    }

    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            // Waits DISMISS_DELAY (300 ms) before emitting, because this runs from init and an
            // effect sent before the screen collects would be dropped.
            delay(DISMISS_DELAY)
            _uiEvent.emit(UiEffect.DismissFlow)
        }
    }

    private fun handleArguments(type: RegionType, regions: List<String>) {
        // AREA gets the area title and hint; every other RegionType falls through to the city
        // strings.
        _uiState.value = when (type) {
            RegionType.AREA -> UiState(
                StringResourceIds.address_choose_area,
                StringResourceIds.address_area_search_hint,
                regions
            )

            else -> UiState(
                StringResourceIds.address_choose_city,
                StringResourceIds.address_city_search_hint,
                regions
            )
        }
    }

    private fun onRegionSelected(region: String) {
        viewModelScope.launch {
            _uiEvent.emit(UiEffect.SelectedRegion(type, region))
        }
    }

    private fun onSearchTermChanged(term: String) {
        // Each search starts from the full list, so deleting characters widens the results again.
        val filtered = filterResults(term)
        _uiState.update { it.copy(regions = filtered) }
    }

    private fun filterResults(term: String): List<String> {
        val regions = regions ?: return emptyList()
        // Both sides are lowercased, trimmed and passed through removeDiacriticalMarks; for
        // example, the term " PAT " becomes "pat" and keeps "Patra". An empty term matches every
        // name.
        val normalizedTerm = AppUtils.removeDiacriticalMarks(term.lowercase(Locale.getDefault()).trim { c -> c <= ' ' })
        return regions.filter {
            AppUtils.removeDiacriticalMarks(it.trim { c -> c <= ' ' }.lowercase(Locale.getDefault()))
                .contains(normalizedTerm)
        }
    }

    override fun processIntent(intent: BaseViewModel.UiIntent) {
        when (intent) {
            is SearchTermChanged -> onSearchTermChanged(intent.term)
            is RegionPickedIntent -> onRegionSelected(intent.region)
            else -> {}
        }
    }

    companion object {
        private const val DISMISS_DELAY = 300L
    }
}

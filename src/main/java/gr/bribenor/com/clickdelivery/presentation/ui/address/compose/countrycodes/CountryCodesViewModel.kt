package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Missing from the tree; written from its one caller, CountryCodesDrawer: it is handed the full
 * list (CountryCodesIntent, on every recomposition) and the search term (FilterAppliedIntent), and
 * exposes the rows to show as uiState.countryCodes. Filtering is ConfigurationUseCase's
 * getFilteredCountryCodes, as CountryCodesInteractor does for the account screen.
 */
@HiltViewModel
class CountryCodesViewModel @Inject constructor(
    private val configurationUseCase: ConfigurationUseCase
) : BaseViewModel() {

    data class UiState(
        val countryCodes: List<DomainCountryCode> = emptyList()
    )

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState

    private var allCountryCodes: List<DomainCountryCode> = emptyList()
    private var query: String? = null

    override fun processIntent(intent: UiIntent) {
        when (intent) {
            is CountryCodesIntent -> {
                // The drawer sends the list on every recomposition; only a new list is applied,
                // so a filter in force is kept.
                if (intent.items != allCountryCodes) {
                    allCountryCodes = intent.items
                    filter(query)
                }
            }
            is FilterAppliedIntent -> {
                query = intent.query
                filter(intent.query)
            }
        }
    }

    private fun filter(query: String?) {
        disposables.add(
            configurationUseCase.getFilteredCountryCodes(allCountryCodes, query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    _uiState.update { it.copy(countryCodes = list) }
                }, {
                    Timber.e(it)
                })
        )
    }
}

/** The full list of country codes the drawer was opened with. */
data class CountryCodesIntent(val items: List<DomainCountryCode>) : BaseViewModel.UiIntent

/** The search term typed in the drawer's search field. */
data class FilterAppliedIntent(val query: String) : BaseViewModel.UiIntent

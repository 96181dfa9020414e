package gr.bribenor.com.clickdelivery.data.backend

import app.component.CardShopComponent
import app.component.ShopListComponent
import app.domain.result.ApiError
import app.search.items.DomainTermAutoCompleteItem
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.ShopSearchRepository
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import filters.FilterType
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home tabs' shop lists, their filters and the search, through App's use cases as the tab and search screens ask,
 * against the stand-in's seed shops near the seed user's address (Kypseli).
 */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    @After
    fun stopBackend() = backend.Backend.stop()

    private fun list(filters: List<Filter>): ShopListComponent {
        AppGraph.component()
        val shopLists = AppGraph.provided<ShopListUseCase>("provideShopListUseCaseProvider")
        // as TabListInteractor asks for the Food tab: the address's point, the tab's view
        val answer = AppGraph.await(shopLists.getShopListComponents(38.0025, 23.7385, null, filters, null, true, "disco.food", true))
        return answer.data as ShopListComponent
    }

    private fun ShopListComponent.titles() = componentList.orEmpty().filterIsInstance<CardShopComponent>().map { it.title }

    @Test
    fun theFoodTabGetsAShopListOfItsShopsWithSortAndMoreCuisinesThanTheSheetShows() {
        val page = list(emptyList())
        assertEquals(listOf("Corner Pizza", "Green Bowl"), page.titles().sorted())
        assertEquals(listOf("sort" to FilterType.RADIO, "basic_cuisine" to FilterType.CHECKBOX), page.filters.map { it.key to it.type })
        // FilterBottomSheetPresenter shows seven cuisines and a "see all" (FilterSearchActivity) for the rest
        assertTrue(page.filters[1].values.count { it.largeImage != null } > 7)
    }

    @Test
    fun aChosenCuisineAndSortChangeTheListAndComeBackSelected() {
        val cuisine = Filter("basic_cuisine", "Cuisines", null, mutableListOf("salads", "pizza"), FilterType.CHECKBOX, emptyList())
        val sort = Filter("sort", "Sort by", null, mutableListOf("delivery_time"), FilterType.RADIO, emptyList())
        assertEquals(listOf("Green Bowl", "Corner Pizza"), list(listOf(sort, cuisine)).titles())
        cuisine.selectedValues.remove("pizza")
        val page = list(listOf(sort, cuisine))
        assertEquals(listOf("Green Bowl"), page.titles())
        assertEquals(listOf(listOf("delivery_time"), listOf("salads")), page.filters.map { it.selectedValues })
    }

    private fun searchScreen(): SearchPresenter {
        AppGraph.component()
        // the search screen's interactor as App's graph builds it for SearchV3Fragment; no address chosen, so the area's point
        return SearchPresenter(AppGraph.provided<ShopSearchRepository>("provideSearchUseCaseProvider"), AppGraph.provided<CartUseCase>("provideCartUseCaseProvider"),
            AppGraph.provided("provideShopUseCaseProvider"), org.greenrobot.eventbus.EventBus.builder().build()).apply {
            setArea(DomainArea(23.7385, 38.0025, "Athens", "Kypseli", "kypseli", true, emptyList()))
        }
    }

    @Test
    fun aSearchedTermFindsItsShopAndIsKeptAmongTheRecentSearches() {
        val search = searchScreen()
        val found = AppGraph.await(search.getSearchComponents("margherita", null, emptyList())).data as ShopListComponent
        assertEquals(listOf("Corner Pizza"), found.titles())

        AppGraph.await(search.saveRecentTerm("margherita", null, "all").toSingleDefault(Unit))
        // the app's database outlives a test in this JVM: terms that other tests searched may stand beside it
        assertTrue(AppGraph.await(search.getRecentSearches()).filterIsInstance<DomainTermAutoCompleteItem>().any { it.value == "margherita" })
    }

    @Test
    fun aTermThatMatchesNothingIsAFailureSoTheScreenShowsItsEmptyState() {
        // SearchPresenter2 turns an ApiCodedError into its "no search results" empty state
        assertTrue(AppGraph.await(searchScreen().getSearchComponents("zzzz", null, emptyList())) is ApiError.ApiCodedError)
    }
}

/**
 * Adding an address (AddressInputFragment's presenter as App's graph builds it): typing a street gets the stand-in's
 * suggestions to the screen, and a chosen one without a street number goes to verification, one with it to the map.
 */
@RunWith(RobolectricTestRunner::class)
class AddressInputJobsTest {
    @After
    fun stopBackend() = backend.Backend.stop()

    @Test
    fun typedStreetShowsSuggestionsAndAnEmptyStreetNumberGoesToVerification() {
        AppGraph.component()
        val calls = mutableListOf<Pair<String, Any?>>()
        val screen = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressAddView::class.java)) { _, m, args ->
            calls += m.name to args?.firstOrNull(); null
        }
        val presenter = gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressAddPresenterImpl(
            gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInteractorImpl(AppGraph.provided("provideAddressUseCaseProvider")),
            org.greenrobot.eventbus.EventBus.builder().build())
        presenter.attachView(screen as gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView)

        presenter.onQueryChanged("Fokionos")
        repeat(500) { if (calls.none { it.first == "updateAddressPredictions" }) launcher.UserSteps.settle(1) }
        @Suppress("UNCHECKED_CAST")
        val suggestions = calls.first { it.first == "updateAddressPredictions" }.second as List<com.bribenor.domain.model.address.DomainAddress>
        assertTrue(suggestions.toString(), suggestions.isNotEmpty() && suggestions.all { "Fokionos" in it.street })

        presenter.onAddressSelected(suggestions[0].copy(streetNumber = " "))
        presenter.onAddressSelected(suggestions[0].copy(streetNumber = "12"))
        assertEquals(listOf("goToAddressVerification", "goToAddressMap"), calls.map { it.first }.filter { it.startsWith("goTo") })
    }
}

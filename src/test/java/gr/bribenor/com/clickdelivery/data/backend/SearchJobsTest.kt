package gr.bribenor.com.clickdelivery.data.backend

import api.request.ApiSearchRequest
import app.component.CardShopComponent
import app.component.OfferComponent
import com.bribenor.domain.usecase.ShopSearchRepository
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Searching through App's search use case as the search screen asks (SearchPresenter.getSearchComponents:
 * the disco.search view, the address's point and area, the term, the All tab), against the stand-in's seed shops.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private fun OfferComponent.all(): List<OfferComponent> = listOf(this) + componentList.orEmpty().flatMap { it.all() }

    @Test
    fun aProductsNameFindsTheShopThatSellsItNearTheAddress() {
        AppGraph.component()
        val search = AppGraph.provided<ShopSearchRepository>("provideSearchUseCaseProvider")
        val found = AppGraph.await(search.getComponents(query = ApiSearchRequest.SearchType.SEARCH.value, latitude = 38.0025,
            longitude = 23.7385, type = "kypseli", category = "margherita", sort = SearchTab.All.vertical,
            order = SearchTab.All.verticalType, page = null))

        assertEquals(listOf("Corner Pizza" to 101L),
            (found.data as OfferComponent).all().filterIsInstance<CardShopComponent>().map { it.title to it.shopId })
    }
}

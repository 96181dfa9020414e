package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opening a shop through App's ShopUseCase as ShopPresenter.getShop asks for it (the shop's id, no reload),
 * against the backend stand-in's seed shop 101.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    @Test
    fun theSeedShopOpensWithItsProfileAndCatalogAndBecomesTheCartsShop() {
        val graph = AppGraph.component() as JalnetecApi
        val opened = AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))

        assertEquals(Triple(101L, "Corner Pizza", 5.0), opened.shop.info.let { Triple(it.id, it.title, it.minimumOrder) })
        assertEquals(listOf(Triple("offers", emptyList(), 1), Triple("pizzas", listOf("p-margherita", "p-pepperoni"), 0),
            Triple("drinks", listOf("d-cola", "d-water"), 0)),
            opened.shop.catalog.getCategories(false).map { Triple(it.code, it.products.map(Product::code), it.offers.size) })
        assertEquals(101L, graph.cartUseCase().viewingShop?.info?.id)
    }
}

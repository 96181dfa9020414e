package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opening a shop through App's ShopUseCase as ShopPresenter.getShop asks for it (the shop's id, no reload),
 * against the backend stand-in's seed shop 101, and the lines its bundle offer's page builds.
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

    /** The shop's bundle offer, each tier filled at once as the offer page does (its first pizza): each tier's line has its own id. */
    @Test
    fun theOffersTierLinesBuiltInTheShopEachHaveTheirOwnId() {
        val graph = AppGraph.component() as JalnetecApi
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
        val products = AppGraph.provided<ProductUseCase>("provideProductUseCaseProvider")
        val offer = AppGraph.await(products.getOffer(101, 501)).data as Offer
        val page = OfferPresenter(products, graph.cartUseCase(), CartManager.getInstance())

        val lines = offer.tiers.map { page.buildCartProduct(it.items.first(), it.offerLine) }
        assertEquals(2, lines.map(CartProduct::uuid).distinct().size)
    }
}

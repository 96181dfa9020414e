package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult.JalnetecOffersEmpty
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult.JalnetecOffersUnavailable
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Offers through App's use cases against the stand-in: a shop's bundle offer, and the time-limited group offer (jalnetec). */
@RunWith(RobolectricTestRunner::class)
class OfferJobsTest {
    private val graph = AppGraph.component() as JalnetecApi

    @Test
    fun theSeedOfferOpensWithItsTiersOfProducts() {
        // as the offer screen asks: the viewed shop's id, the offer's id
        val offer = AppGraph.await(AppGraph.provided<ProductUseCase>("provideProductUseCaseProvider").getOffer(101, 501)).data as Offer

        assertEquals(Triple(501L, "Two pizzas", 15.0), Triple(offer.id, offer.title, offer.price))
        assertEquals(listOf("First pizza" to listOf("p-margherita", "p-pepperoni"), "Second pizza" to listOf("p-margherita", "p-pepperoni")),
            offer.tiers.map { tier -> tier.title to tier.items.map(Product::code) })
    }

    @Test
    fun theGroupOfferIsReservedForTheNearbyShopsAndAcceptedForOne() {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        graph.cartUseCase().setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
        val jalnetec = AppGraph.provided<JalnetecUseCase>("provideJalnetecUseCaseProvider")
        jalnetec.reset()

        // opening a shop asks for the offers (ShopUseCase.getShop)
        assertEquals(JalnetecOffersEmpty, AppGraph.await(jalnetec.getOffers(ShopOptions(restaurantId = 101), true, "food")))
        assertEquals(listOf(101L, 102L), jalnetec.getCurrentActiveJalnetec()!!.offers.map { it.restaurant?.id })

        assertEquals(true, AppGraph.await(jalnetec.acceptJalnetecForShop(101)))
        assertTrue(jalnetec.hasAcceptedJalnetec(101))

        // the acceptance is the server's: offers fetched afresh come back accepted for that shop
        jalnetec.reset()
        assertEquals(JalnetecOffersUnavailable, AppGraph.await(jalnetec.getOffers(ShopOptions(restaurantId = 101), true, "food")))
        assertTrue(jalnetec.hasAcceptedJalnetec(101))
    }
}

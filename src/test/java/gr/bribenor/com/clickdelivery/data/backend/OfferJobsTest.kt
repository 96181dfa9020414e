package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult.JalnetecOffersEmpty
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult.JalnetecOffersLoading
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult.JalnetecOffersUnavailable
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /** Logged in at the seed home address, with no jalnetec held (the manager outlives a test). */
    private fun jalnetecAtHome(): JalnetecUseCase {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        graph.cartUseCase().setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
        return AppGraph.provided<JalnetecUseCase>("provideJalnetecUseCaseProvider").also { it.reset() }
    }

    @Test
    fun theGroupOfferIsReservedForTheNearbyShopsAndAcceptedForOne() {
        val jalnetec = jalnetecAtHome()

        // opening a shop asks for the offers (ShopUseCase.getShop)
        assertEquals(JalnetecOffersEmpty, AppGraph.await(jalnetec.getOffers(ShopOptions(restaurantId = 101), true, "food")))
        // the seed's jalnetec shops near the address take part; the market does not
        assertEquals(true to false, jalnetec.hasActiveJalnetec(101) to jalnetec.hasActiveJalnetec(201))

        assertEquals(true, AppGraph.await(jalnetec.acceptJalnetecForShop(101)))
        assertTrue(jalnetec.hasAcceptedJalnetec(101))

        // the acceptance is the server's: offers fetched afresh come back accepted for that shop
        jalnetec.reset()
        assertEquals(JalnetecOffersUnavailable, AppGraph.await(jalnetec.getOffers(ShopOptions(restaurantId = 101), true, "food")))
        assertTrue(jalnetec.hasAcceptedJalnetec(101))
    }

    @Test
    fun aGroupOfferDeclinedAtAShopIsNotOfferedThereAgain() {
        val jalnetec = jalnetecAtHome()
        AppGraph.await(jalnetec.getOffers(ShopOptions(restaurantId = 102), true, "food"))

        // as the shop screen declines it (ShopPresenter): no id (the held one's), the dialog dismissed, the shop
        AppGraph.await(jalnetec.rejectJalnetec(null, true, 102).toSingleDefault(Unit))
        assertFalse(jalnetec.hasActiveJalnetec())
        assertEquals(JalnetecOffersLoading, AppGraph.await(jalnetec.getOffers(ShopOptions(restaurantId = 102), true, "food")))
    }
}

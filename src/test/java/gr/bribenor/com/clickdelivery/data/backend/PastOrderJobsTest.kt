/*
 * Each test places a new order through placedOrder and then follows it into another part of the
 * app: ratings, loyalty rubies, reorder, the orders list presenter and item replacement.
 * placedOrder repeats OrderJobsTest's steps (login, address 11, shop 101, a cleared cart, two
 * lines) and returns the new order's id, which the later calls take as their key.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.rating.order.DomainOrderRating
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import com.bribenor.domain.usecase.LoyaltyUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import app.category.EntryWrapper
import com.bribenor.domain.model.order.DomainUserOrder
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersView
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import kotlinx.coroutines.runBlocking
import replacement.ItemsReplacement
import replacement.ReplacedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs that start from an order the user placed (as OrderJobsTest places one: shop 101, two margheritas and a
 * cola to the seed home address): rating it, the loyalty rubies it earns, ordering it again, answering for an
 * item the shop is short of (the stand-in's shop is always short of an order's first line).
 */
@RunWith(RobolectricTestRunner::class)
class PastOrderJobsTest {
    private val graph = AppGraph.component() as JalnetecApi
    private val cart = graph.cartUseCase()

    /**
     * The !! on orderId makes a submit that answers without an id fail here rather than later in
     * the test.
     */
    private fun placedOrder(): Long {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        cart.setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
        cart.clearItems()
        cart.addProductToCart(CartProduct(productId = "p-margherita", quantity = 2, price = 8.5), true)
        cart.addProductToCart(CartProduct(productId = "d-cola", quantity = 1, price = 1.5), true)
        return AppGraph.await(AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider").submitOrder(AppGraph.await(cart.cart()))).orderId!!
    }

    @Test
    fun anOrderIsRatedOnTheFormItGetsAndKeepsTheScoresGiven() = runBlocking {
        val orderId = placedOrder()
        val ratings = AppGraph.provided<RatingsUseCase>("provideRatingsUseCaseProvider")
        // The rateable form holds the order and a rating whose attributes are food, delivery and
        // packaging.
        val form = ratings.getRateableOrder(orderId).getOrThrow()
        assertEquals(orderId, form.userOrder.id)
        assertTrue(form.orderRating.canBeRated)
        assertEquals(listOf("food", "delivery", "packaging"), form.orderRating.attributes.map { it.parentId })

        // as the review screen sends it: the form's rating with the chosen scores and the comment
        val scored = form.orderRating.attributes.map {
            // Only Likert-scale attributes get a score, food 5 and the rest 4; any other attribute
            // is passed through unchanged.
            if (it is DomainOrderRatingLikertScale) DomainOrderRatingLikertScale(it.id, it.title, it.subtitle, if (it.id == "food") 5 else 4) else it
        }
        val sent = ratings.submitOrderRatingSuspended(orderId, form.orderRating.copy(comment = "Hot and quick", attributes = scored)).getOrThrow()
        // Worked: with scores 5 and 4 the overall is 4.5, their mean, and the answer no longer
        // allows rating.
        assertEquals(Triple(4.5f, false, "Hot and quick"), Triple(sent.overall, sent.canBeRated, sent.comment))

        val stored = AppGraph.await(ratings.getOrderRating(orderId)).data as DomainOrderRating
        // Only two of the attributes are Likert scales, so two scores come back, in the form's
        // order.
        assertEquals(listOf(5, 4), stored.attributes.filterIsInstance<DomainOrderRatingLikertScale>().map { it.score })
        // a rated order takes no second rating, and the server's reason comes back
        assertEquals("This order is already rated", ratings.submitOrderRatingSuspended(orderId, stored).exceptionOrNull()?.message)
    }

    @Test
    fun anotherOrderAtAShopEarnsOneMoreRubyThere() {
        val loyalty = AppGraph.provided<LoyaltyUseCase>("provideLoyaltyUseCaseProvider")
        placedOrder()
        // single fails if the rubies list has no entry for shop 101, or more than one.
        val before = AppGraph.await(loyalty.getRubiesInfo()).single { it.shopId == 101L }
        placedOrder()
        val after = AppGraph.await(loyalty.getRubiesInfo()).single { it.shopId == 101L }

        assertEquals(Triple("Corner Pizza", 5, 3), Triple(after.shopTitle, after.rubyCycle, after.couponValue))
        // a full cycle of rubies turns into a coupon
        assertEquals(before.rubyCount + before.rubyCycle * before.coupons.size + 1, after.rubyCount + after.rubyCycle * after.coupons.size)
    }

    @Test
    fun aPastOrderComesBackAsItsLinesWithTheShopsProducts() {
        val orderId = placedOrder()
        // Destructures the answer into the reorder, the shop's products keyed by product code and
        // the offers keyed by a Long.
        val (reorder, products, offers) = AppGraph.await(AppGraph.provided<ReorderUseCase>("provideReorderUseCaseProvider").getReorderWithProductsAndOffers(orderId))

        assertEquals(101L, reorder.restaurantId)
        assertEquals(listOf("p-margherita" to 2, "d-cola" to 1), reorder.products.map { it.productId to it.quantity })
        // The names come from the shop's products, not from the order's lines.
        assertEquals(mapOf("p-margherita" to "Margherita", "d-cola" to "Cola 330ml"), products.mapValues { it.value.name })
        assertEquals(emptyMap<Long, Any>(), offers)
    }

    @Test
    fun theOrdersListsFirstPageAskedAsItsPresenterOrdersItShowsTheOrder() {
        val orderId = placedOrder()
        val calls = mutableListOf<Pair<String, Any?>>()
        // The proxy records each view call as its method name and first argument and returns null.
        val view = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserOrdersView::class.java)) { _, m, args ->
            calls += m.name to args?.firstOrNull(); null
        } as UserOrdersView
        // Built by hand from two graph providers, whose types are inferred from the presenter's
        // constructor.
        val presenter: UserOrdersListPresenter = UserOrdersPresenter(AppGraph.provided("provideOrderRepositoryNewProvider"), AppGraph.provided("provideRatingsUseCaseProvider"))
        presenter.attachView(view)

        presenter.fetchOrders(0, 10, false) // offset, limit, as the presenter's interface orders them
        // fetchOrders answers asynchronously, so the test waits until the proxy has recorded a
        // call.
        launcher.UserSteps.waitUntil { calls.isNotEmpty() }

        // single() also asserts that the presenter made exactly one view call.
        assertEquals("showOrders", calls.single().first)
        // Entries that do not wrap a DomainUserOrder map to null and never match.
        assertTrue((calls.single().second as List<*>).any { ((it as? EntryWrapper)?.data as? DomainUserOrder)?.id == orderId })
    }

    @Test
    fun aShortItemIsAnsweredWithASuggestionOnceAndForAll() = runBlocking {
        val orderId = placedOrder()
        val shop = AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider")
        // The short item is the order's first line, margherita × 2, with its three suggestions in
        // the order given.
        val asked = shop.getItemsReplacement(orderId).getOrThrow()
        assertEquals(ItemsReplacement.Status.PENDING, asked.status)
        val short = asked.items.single()
        assertEquals("p-margherita" to 2, (short.item as CartProduct).let { it.productId to it.quantity })
        assertEquals(listOf("p-pepperoni", "d-cola", "d-water"), short.suggestions.map { (it as CartProduct).productId })

        // as the replacement screen sends it: product code to the chosen suggestion's code, no refunds
        assertEquals(true, shop.replaceItems(orderId, listOf(ReplacedItem("p-margherita", "p-pepperoni")), emptyList()).getOrThrow())
        // Asking again after replaceItems shows COMPLETED, so the server keeps the answer rather
        // than only returning true.
        assertEquals(ItemsReplacement.Status.COMPLETED, shop.getItemsReplacement(orderId).getOrThrow().status)
    }
}

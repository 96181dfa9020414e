/*
 * Drives the cart from a cleared state at shop 101 through validation and submission, then finds
 * the placed order in the history. Two repositories take part: service.OrderRepository submits and
 * checks the cart, while com.bribenor's OrderRepository lists past orders. Each test calls atShop
 * first, and two tests also read or write backend.Backend.state directly to see or set what the
 * server holds.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import app.domain.catalog.CartValidationState
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From cart to order history through the app's CartUseCase, the checkout's order repository and the
 * order history's repository, against the backend stand-in (seed shop 101: delivery 1.00, minimum 5.00;
 * margherita 8.50, cola 1.50).
 */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    private val graph = AppGraph.component() as JalnetecApi
    private val cart = graph.cartUseCase()

    /** Logged in, the seed home address selected, shop 101 opened (as the shop screen opens it) with an empty cart. */
    private fun atShop() {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        // first throws NoSuchElementException if the user's address list has no id 11.
        cart.setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
        // The shop's answer is dropped; the call is made as the shop screen makes it before lines
        // are added.
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
        // Clearing after the shop is opened keeps lines left by earlier tests out of each test's
        // totals.
        cart.clearItems()
    }

    @Test
    fun cartIsValidatedOrderedAndTheOrderIsInTheHistory() {
        atShop()
        cart.addProductToCart(CartProduct(productId = "p-margherita", quantity = 2, price = 8.5), true)
        cart.addProductToCart(CartProduct(productId = "d-cola", quantity = 1, price = 1.5), true)

        assertEquals(listOf("p-margherita" to 2, "d-cola" to 1), cart.cartProducts.map { it.productId to it.quantity })
        assertEquals(CartValidationState.SUCCESS, AppGraph.await(cart.validateForSubmit()))
        // Worked: 2 × 8.50 + 1.50 cola + 1.00 delivery = 19.50, the same total the history's order
        // shows below.
        assertEquals(2 * 8.5 + 1.5 + 1.0, cart.getCartInfoMapModel(false).price, 0.001) // lines plus delivery, as validated

        // The inner await gets the cart model that submitOrder sends; the outer await waits for
        // the checkout answer.
        val checkout = AppGraph.await(AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider").submitOrder(AppGraph.await(cart.cart())))
        val orderId = checkout.orderId
        assertNotNull(orderId)

        @Suppress("UNCHECKED_CAST")
        val history = AppGraph.await(AppGraph.provided<OrderRepository>("provideOrderRepositoryNewProvider").getOrders(10, 0)).data as List<DomainUserOrder>
        val order = history.first { it.id == orderId }
        assertEquals(19.5, order.price, 0.001)
        // The order's lines keep the cart's order: margherita, then cola.
        assertEquals(listOf("p-margherita", "d-cola"), order.products!!.map { it.itemCode })
    }

    @Test
    fun validationDropsALineTheShopDoesNotSell() {
        atShop()
        cart.addProductToCart(CartProduct(productId = "p-margherita", quantity = 1, price = 8.5), true)
        cart.addProductToCart(CartProduct(productId = "g-milk", quantity = 1, price = 1.6), true) // another shop's

        // Validation also removes the unsold line from the cart, as the next assertion shows.
        assertEquals(CartValidationState.ERROR_PRODUCTS, AppGraph.await(cart.validateForSubmit()))
        assertEquals(listOf("p-margherita"), cart.cartProducts.map { it.productId })
    }

    @Test
    fun theSameLineAgainTakesItsNewQuantityAndZeroRemovesIt() {
        atShop()
        val line = CartProduct(productId = "p-margherita", quantity = 1, price = 8.5)
        cart.addProductToCart(line, true)

        // A productId already in the cart takes the new quantity instead of adding to it: 1 then 3
        // gives 3, not 4.
        cart.addProductToCart(line.copy(quantity = 3), true)
        assertEquals(listOf(3), cart.cartProducts.map { it.quantity })
        // Quantity 0 removes the line, leaving an empty cart.
        cart.addProductToCart(line.copy(quantity = 0), false)
        assertEquals(emptyList<CartProduct>(), cart.cartProducts)
    }

    @Test
    fun submitBelowTheMinimumGivesTheBackendsCodeAndMessageAndNoOrder() {
        atShop()
        // One cola is 1.50, under shop 101's 5.00 minimum.
        cart.addProductToCart(CartProduct(productId = "d-cola", quantity = 1, price = 1.5), true)
        val orders = AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider")
        // Counted before submitting, so the last assertion can show that no order was stored.
        val ordersBefore = backend.Backend.state.orders.size

        val answer = AppGraph.await(orders.submitOrder(AppGraph.await(cart.cart()))) // an error answer is a response, not a failure

        assertEquals(false, answer.isSuccess)
        assertEquals("minimum_order", answer.errorCode)
        assertEquals("The minimum order is 5.0", answer.message)
        assertEquals(ordersBefore, backend.Backend.state.orders.size)
    }

    @Test
    fun aStoredCartIsReadBackItemByItemByItsType() {
        atShop()
        // The user's id comes from the backend's user records by email, because stored carts are
        // keyed by user id and then by shop id.
        val uid = backend.Backend.state.users.values.first { it.get("email").asString == "demo@example.com" }.get("id").asLong
        // One product line and one addon line are written straight into the backend's state; only
        // the product line comes back among the products.
        backend.Backend.state.carts[uid] = hashMapOf(101L to com.google.gson.JsonParser.parseString("""{"updated_at": 1700000000, "items": [
            {"type": "product", "data": {"product_id": "p-margherita", "name": "Margherita"},
             "attributes": {"unit_price": 8.5, "total_price": 17.0, "quantity": {"current": 2}, "uuid": "line-1"}},
            {"type": "addon", "attributes": {"total_price": 0.5}}]}""").asJsonObject)

        val stored = AppGraph.await(cart.getStoredCart(101))

        // The product's totalPrice is 17.0, matching the line's total_price.
        assertEquals(listOf(Triple("p-margherita", 2, 17.0)), stored.products.map { Triple(it.productId, it.quantity, it.totalPrice) })
        assertEquals(emptyList<Any>(), stored.offers)
    }
}

/*
 * Checks coupon validation and swimlane tracking events against App's dependency graph and the
 * backend that AppGraph starts. couponAnswer rebuilds a logged-in cart at shop 101 on each call,
 * so each assertion sees only the code and margherita count it passes. The swimlane test maps a
 * locally built Reminder and reads its events, with no request of its own.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.component.ListComponent
import app.component.SwimlaneComponent
import app.di2.JalnetecApi
import app.navigation.TrackCommand
import checkout.mapper.toComponent
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The coupon rules the checkout's coupon drawer rests on (CouponPresenter2: the cart with the code, through the
 * checkout's order repository), against the stand-in: seed coupon WELCOME5, 5.00 off orders of 10.00 or more; and the
 * events of the checkout's recommendation swimlane.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutRulesTest {
    /**
     * Set at construction, so the backend is running and baseUrl is set before any test method
     * runs; the cast throws if the component does not implement JalnetecApi.
     */
    private val graph = AppGraph.component() as JalnetecApi

    /**
     * Returns (message, null) when the answer is an error and (null, discount) otherwise, so one
     * assertEquals covers both outcomes; the steps follow the same order as OrderJobsTest.atShop.
     */
    private fun couponAnswer(code: String, margheritas: Int): Pair<String?, Any?> {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        val cart = graph.cartUseCase()
        cart.setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
        // Clearing here keeps lines from an earlier call or test out of the total that the coupon
        // minimum is checked against.
        cart.clearItems()
        // Example: 1 margherita gives 8.50, below WELCOME5's 10.00 minimum; 2 give 17.00, which
        // passes.
        cart.addProductToCart(CartProduct(productId = "p-margherita", quantity = margheritas, price = 8.5), true)
        // The code is set on the cart model read back from cart.cart(), so it travels inside the
        // cart that validateCoupon receives.
        val answer = AppGraph.await(AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider")
            .validateCoupon(AppGraph.await(cart.cart()).apply { coupon = code }))
        return if (answer.isError) answer.message to null else null to answer.discount
    }

    @Test
    fun anUnknownCodeOrAnOrderBelowTheCouponsMinimumIsRefusedWithTheStandInsWords() {
        // NOPE is refused whatever the total, and 8.50 is refused by the minimum, which the
        // message prints as 10.0.
        assertEquals("This coupon is not valid" to null, couponAnswer("NOPE", 2))
        assertEquals("The coupon needs an order of 10.0" to null, couponAnswer("WELCOME5", 1))
        // At 17.00 the minimum is met: only the absence of a message is asserted, and the discount
        // is left unchecked.
        assertEquals(null, couponAnswer("WELCOME5", 2).first)
    }

    @Test
    fun theRecommendationSwimlaneReportsLoadedWhenShownAndSwipedWhenSwiped() {
        // Built in the test rather than fetched, so the result depends only on the toComponent
        // mapper.
        val reminder = Reminder(id = "recommendation", itemsTitle = "Don't forget", items = listOf(Product(code = "d-cola", name = "Cola 330ml", price = 1.5)), offers = emptyList())
        // single() fails if the mapped list holds no swimlane or more than one; the !! fails if
        // componentList is null.
        val swimlane = (reminder.toComponent(101, false).data as ListComponent).componentList!!.filterIsInstance<SwimlaneComponent>().single()
        // Each of the render and swipe lists must hold exactly one TrackCommand.
        assertEquals(listOf("SWIMLANES_LOADED", "SWIMLANE_SWIPED"),
            listOf(swimlane.events!!.render, swimlane.events!!.swipe).map { (it!!.single() as TrackCommand).eventName })
    }
}

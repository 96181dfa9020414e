package launcher

import android.app.Activity
import android.view.View
import android.widget.TextView
import gr.bribenor.com.clickdelivery.R
import api.command.ApiOrderTrackingCommand
import app.di2.JalnetecApi
import app.navigation.CommandsContextWrapper
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.data.backend.AppGraph
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.cancelled.CancelledOrderFragment
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 17, order tracking (J14): an order placed through the app's cart, its tracking opened by the server's command, moved on in the stand-in. */
@RunWith(RobolectricTestRunner::class)
open class TrackingScreensTest {
    /** Sees each screen after each step; nothing by default. */
    protected open fun onScreen(activity: Activity, name: String) {}

    private lateinit var home: BaseMvpActivity<*, *, *, *>

    @Before
    fun start() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        home = UserSteps.start() as BaseMvpActivity<*, *, *, *>
    }

    @After
    fun stopBackend() = backend.Backend.stop()

    /** Lets the app and its polls run (real time) until the condition holds, up to 60 s (the tracking poll is every 30 s). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(60) {
            if (condition()) return
            UserSteps.settle(2)
            Thread.sleep(800)
        }
        throw AssertionError("no $what in 60 s")
    }

    /**
     * Two margheritas from shop 101 to the seed home address, cash, submitted through the app's cart and order repository; its
     * tracking opened as the server's command opens it (or, with fromCheckout, as checkout opens it once the order is sent), shown accepted.
     */
    private fun acceptedOrder(fromCheckout: Boolean = false): Pair<ThankYouActivity, Long> {
        val orderId = submitOrder()
        val open = if (fromCheckout) ThankYouActivity.newIntent(home, orderId, "checkout") else {
            home.executeCommands(CommandsContextWrapper(null, listOf(ApiOrderTrackingCommand("navigate", ApiOrderTrackingCommand.Parameters(orderId = orderId)).toDomainCommand()!!)))
            UserSteps.settle(2)
            shadowOf(home).nextStartedActivity
        }
        val screen = Robolectric.buildActivity(ThankYouActivity::class.java, open).setup().get()
        waitFor("the accepted order's tracking") { shown(screen, AcceptedOrderFragment::class.java) && backend.Backend.state.orders[orderId]!!.get("status").asString != "submitted" }
        onScreen(screen, "tracking-accepted")
        return screen to orderId
    }

    private fun submitOrder(): Long {
        val cart = (AppGraph.component() as JalnetecApi).cartUseCase().apply {
            setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
            AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
            clearItems()
            addProductToCart(CartProduct(productId = "p-margherita", quantity = 2, price = 0.0), true)
        }
        return AppGraph.await(AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider").submitOrder(AppGraph.await(cart.cart()))).orderId!!
    }

    private fun shown(screen: ThankYouActivity, type: Class<*>) = screen.supportFragmentManager.fragments.any { type.isInstance(it) && it.isVisible }

    @Test
    fun anAcceptedOrderTheShopCancelsShowsTheCancelledState() {
        val (screen, orderId) = acceptedOrder()
        backend.Backend.state.orders[orderId]!!.addProperty("status", "cancelled")
        waitFor("the cancelled order's screen") { shown(screen, CancelledOrderFragment::class.java) }
        onScreen(screen, "tracking-cancelled")
    }

    @Test
    fun theSecondOrdersTrackingAsksToRateTheAppAndAYesOpensItsStorePage() {
        submitOrder()
        val (screen, _) = acceptedOrder(fromCheckout = true)
        waitFor("the rate-the-app sheet") { screen.supportFragmentManager.findFragmentByTag("rate_us_dialog") != null }
        onScreen(screen, "tracking-rate-us")
        val sheet = (screen.supportFragmentManager.findFragmentByTag("rate_us_dialog") as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView
        assertEquals(screen.getString(R.string.rate_us_title), sheet.findViewById<TextView>(R.id.bottomTitle).text.toString())

        sheet.findViewById<View>(R.id.sureButton).findViewById<View>(R.id.button_main_button).performClick()
        UserSteps.settle(2)

        val store = generateSequence { shadowOf(screen).nextStartedActivity }.last()
        assertEquals("market://details?id=${screen.packageName}", store.dataString)
    }
}

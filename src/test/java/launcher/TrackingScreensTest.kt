package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet.AddToFavoritesBottomSheet
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.PillView
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Order tracking: an order placed through the app's cart, its tracking opened by the server's command, moved on in the stand-in. */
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

    /** Lets the app and its polls run (real time) until the condition holds, up to two minutes (the tracking poll is every 30 s). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        if (!UserSteps.waitUntil(condition = condition)) throw AssertionError("no $what in two minutes")
    }

    /** The cart as the shop screen fills it: shop 101 viewed, two margheritas to the seed home address, cash. */
    private fun cart() = (AppGraph.component() as JalnetecApi).cartUseCase().apply {
        setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
        clearItems()
        setSelectedPaymentMethod(com.bribenor.domain.model.payments.DomainPaymentMethod.CASH, null, null, null, false)
        addProductToCart(CartProduct(productId = "p-margherita", quantity = 2, price = 0.0), true)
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
        val cart = cart()
        return AppGraph.await(AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider").submitOrder(AppGraph.await(cart.cart()))).orderId!!
    }

    private fun shown(screen: ThankYouActivity, type: Class<*>) = screen.supportFragmentManager.fragments.any { type.isInstance(it) && it.isVisible }

    /** A finger on the view showing the text: the click goes to the clickable view holding it. */
    private fun tapView(a: Activity, text: String) {
        var v: View? = views(a.window.decorView).first { it.isShown && it is TextView && it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        UserSteps.settle()
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /** This test's Compose windows' semantics nodes (merged), drawn first: a sheet's window composes as a display draws it. */
    private fun composeNodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>)
            .filter { it.context.applicationContext === org.robolectric.RuntimeEnvironment.getApplication() }
        windows.filter { it.width > 0 && it.height > 0 }.forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        return windows.flatMap { views(it).filterIsInstance<RootForTest>().toList() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /**
     * The third order from a shop, placed at checkout, is tracked as after checkout: the sheet offering to keep
     * the shop comes with its title and close button; the order card's contact pill, with no badge while
     * the rider chat has no messages, opens the order-help drawer that the
     * stand-in's tracking carries, over the tracking, which stays drawn under it; under its cover its help-centre row lies on the
     * screen and opens the help centre, and the drawer, closed, leaves the tracking as it was.
     */
    @Test
    fun afterCheckoutTheFavouritesSheetShowsAndTheHelpDrawerOpensTheHelpCentre() {
        val orders = AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider")
        repeat(2) { AppGraph.await(orders.submitOrder(AppGraph.await(cart().cart()))) }
        cart() // the shop viewed again knows the user's orders there
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, Intent(home, CheckoutActivity::class.java)).setup().get()
        UserSteps.settle()
        tapView(checkout, checkout.getString(R.string.cart_send_order))
        val screen = Robolectric.buildActivity(ThankYouActivity::class.java, shadowOf(checkout).nextStartedActivity).setup().get()
        val tracking = { screen.supportFragmentManager.fragments.filterIsInstance<AcceptedOrderFragment>().single() }
        waitFor("the favourites sheet") { tracking().childFragmentManager.fragments.any { it is AddToFavoritesBottomSheet } }
        onScreen(screen, "tracking-favourites")
        val sheet = tracking().childFragmentManager.fragments.filterIsInstance<AddToFavoritesBottomSheet>().single()
        assertTrue(UserSteps.texts(sheet.dialog!!.window!!.decorView).containsAll(listOf(screen.getString(R.string.add_to_favorites_title), screen.getString(R.string.close))))

        waitFor("the tracking's heading") { views(screen.window.decorView).any { it is TextView && it.isShown && it.text.startsWith("Your order is") } }
        val heading = views(screen.window.decorView).first { it is TextView && it.isShown && it.text.startsWith("Your order is") }
        onScreen(screen, "tracking-contact-pill")
        val contact = UserSteps.find(screen) { it is PillView && UserSteps.texts(it).contains(screen.getString(R.string.thankyou_contact_drawer_title)) }!!
        assertFalse("no rider-chat messages: the contact pill shows no badge", contact.findViewById<View>(R.id.notification_badge).isShown)
        tapView(screen, screen.getString(R.string.thankyou_contact_drawer_title))
        val help = { composeNodes().lastOrNull { n -> n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.any { it.startsWith("Help centre") } } }
        waitFor("the order-help drawer") { help() != null }
        UserSteps.settle() // the drawer settled, as a user sees it before tapping
        onScreen(screen, "tracking-help")
        assertTrue("the tracking stays drawn under the drawer", shown(screen, AcceptedOrderFragment::class.java) && heading.isShown)
        assertTrue("the help-centre row lies on the screen", help()!!.boundsInWindow.let { it.height > 0 && it.bottom <= screen.window.decorView.height })
        help()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the help centre") { generateSequence { shadowOf(screen).nextStartedActivity }.any { it.component?.className == HelpCenterActivity::class.java.name } }
        UserSteps.settle()
        onScreen(screen, "tracking-help-closed")
        assertTrue("the drawer closed leaves the tracking as it was", screen.supportFragmentManager.fragments.none { it is ZenleRoComposeFragment } && shown(screen, AcceptedOrderFragment::class.java) && heading.isShown)
    }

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

package launcher

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.FragmentActivity
import app.di2.JalnetecApi
import app.di2.ServiceAccessor
import app.storage.KeyValueStorage
import app.domain.result.Callback as PushService
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.backend.AppGraph
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserRatingOrderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask

/**
 * What a user does in the account screens, reaching each from a link as the system opens it or from the
 * account screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
open class AccountScreensTest {
    /** Sees each screen after each step; nothing by default. */
    protected open fun onScreen(activity: Activity, name: String) {}

    @After
    fun stopBackend() = backend.Backend.stop()

    private val app get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    private val graph by lazy { AppGraph.component() as JalnetecApi }

    private fun logIn() {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
    }

    /** An order as OrderJobsTest places one: shop 101, two margheritas, a large pepperoni and a cola to the seed home address. */
    private fun placeOrder(): Long {
        val cart = graph.cartUseCase()
        cart.setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
        cart.clearItems()
        cart.addProductToCart(CartProduct(productId = "p-margherita", quantity = 2, price = 8.5, materials = listOf("o-medium")), true)
        cart.addProductToCart(CartProduct(productId = "p-pepperoni", quantity = 1, price = 13.0, materials = listOf("o-large")), true)
        cart.addProductToCart(CartProduct(productId = "d-cola", quantity = 1, price = 1.5), true)
        return AppGraph.await(AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider").submitOrder(AppGraph.await(cart.cart()))).orderId!!
    }

    /** Starts the intent's activity and then each activity it asks for; the last one. */
    private fun follow(first: Intent): FragmentActivity {
        var intent: Intent? = first
        var activity: Activity? = null
        while (intent?.component != null) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            UserSteps.settle()
            intent = shadowOf(activity).nextStartedActivity
        }
        return activity as FragmentActivity
    }

    /** A link as the system opens it on a cold start: the activity whose filter takes it, as the root of a new task. */
    private fun openLink(link: String): FragmentActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(NotificationHandlingActivity::class.java.name, target.name)
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { baseActivity = ComponentName(target.packageName, target.name) })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        return follow(intent.setComponent(ComponentName(target.packageName, target.name)))
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /** The last view shown that matches; not yet shown, the screen's lists scroll down, as a user does (ten tries). */
    private fun find(a: FragmentActivity, match: (View) -> Boolean): View {
        repeat(10) {
            UserSteps.roots(a).asSequence().flatMap { views(it) }.lastOrNull { it.isShown && match(it) }?.let { return it }
            UserSteps.roots(a).flatMap { views(it).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().toList() }.forEach { it.scrollBy(0, 150) }
            UserSteps.settle(2)
        }
        throw AssertionError("not on screen; it shows ${UserSteps.roots(a).flatMap { UserSteps.texts(it) }} ${a.supportFragmentManager.fragments}")
    }

    private fun tap(v: View) {
        var t: View? = v
        while (t != null && !t.isClickable) t = t.parent as? View
        (t ?: v).performClick()
        UserSteps.settle()
    }

    private fun tapText(a: FragmentActivity, text: String) = tap(find(a) { it is TextView && it.text.toString() == text })
    private fun tapId(a: FragmentActivity, id: Int) = tap(find(a) { it.id == id })

    @Test
    fun theInboxShowsTheUsersContentCardsFromBrazeAndOpensOne() {
        val home = UserSteps.start() as FragmentActivity
        // the account button in the home screen's header, then the account menu's inbox row
        tapId(home, R.id.image_view_user_account)
        val account = follow(shadowOf(home).nextStartedActivity)
        tapText(account, account.getString(R.string.drawer_notification_center))
        // the SDK syncs the user's cards from the stand-in of Braze's server (real time)
        UserSteps.waitUntil { UserSteps.roots(account).flatMap { UserSteps.texts(it) }.any { it == "Welcome to your inbox" } }
        onScreen(account, "inbox")

        // the unread card under the new messages' header, the read one under the previous messages' header
        val list = find(account) { it.id == R.id.notifications_list } as androidx.recyclerview.widget.RecyclerView
        assertEquals(listOf(0, 4, 1, 4), (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) })
        find(account) { it is TextView && it.text.toString() == "Two pizzas for 15 euros" }
        find(account) { it is TextView && it.text.toString() == "Welcome to your inbox" }
        tapText(account, "Two pizzas for 15 euros")
        onScreen(account, "inbox-message")

        assertTrue(account.supportFragmentManager.fragments.any { it is gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment })
        find(account) { it.id == R.id.notification_details_message && (it as TextView).text.toString() == "At Corner Pizza this weekend, on delivery and take-away." }
    }

    @Test
    fun rubiesLinkOpensTheRubiesOfTheUsersShops() {
        logIn()
        placeOrder()

        val screen = openLink("https://app.orderapp.example/user/rubies")

        val rubies = screen.supportFragmentManager.fragments.filterIsInstance<RubiesInfoFragment>().single()
        val list = rubies.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rubiesInfoList)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aLinkWithCapitalsInItsPathOpensTheSameScreenWithOrWithoutATrailingSlash() {
        logIn()

        for (link in listOf("https://app.orderapp.example/User/Rubies", "https://app.orderapp.example/User/Rubies/")) {
            val screen = openLink(link)
            assertEquals(link, 1, screen.supportFragmentManager.fragments.filterIsInstance<RubiesInfoFragment>().size)
        }
    }

    @Test
    fun aRiderChatHelpLinkWithoutItsOrderOpensTheHelpCentreWithoutACrash() {
        logIn()

        val screen = openLink("https://app.orderapp.example/helpcenter?mode=rider_chat")

        assertTrue(screen is gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity)
    }

    @Test
    fun riderChatPushOpensTheOrdersHelpChatThroughTheLinkItBuilds() {
        logIn()
        AppGraph.provided<com.bribenor.domain.usecase.SessionUseCase>("providePushNotificationUseCaseProvider").processPayload(
            mapOf("extra" to """{"body":{"channel_type":"customer_rider","chat_id":"c1","order_id":"7","message":"At the door","title":"Rider"}}"""),
            PushService.HMS)
        UserSteps.settle(4)
        val push = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()

        // tapped while the app runs: the link goes through the app's handler, not the splash
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { baseActivity = ComponentName(app, gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity::class.java) })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        val screen = follow(shadowOf(push.contentIntent).savedIntent)

        assertTrue(screen is gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity)
        assertEquals("7", screen.intent.getStringExtra("order_id"))
    }

    @Test
    fun anOrderLinkOnAColdStartOpensThatOrderWhoseOrderAgainDropsWhatTheShopNoLongerSellsFromTheCartAndItsPrice() {
        logIn()
        val id = placeOrder()

        val screen = openLink("https://app.orderapp.example/user/orders/view?id=$id")
        onScreen(screen, "order-link")

        assertTrue(screen is UserAccountActivity)
        val order = screen.supportFragmentManager.fragments.filterIsInstance<UserOrderFragment>().single()
        assertEquals(id, order.requireArguments().getLong("arg_order_id"))

        // ORDER AGAIN asks which of the user's addresses (both serve the shop) and, one picked, opens the shop
        val pickAddress = {
            val pick = shadowOf(screen).nextStartedActivity
            val addresses = follow(pick)
            var row = find(addresses) { it is TextView && it.text.toString() == "Fokionos Negri 12" }
            while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
            tap(row.findViewById(R.id.addressContainerView))
            shadowOf(screen).receiveResult(pick, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
            UserSteps.settle()
            shadowOf(screen).nextStartedActivity
        }
        // ordered again while the shop still has the cola: the shop opens with it in its cart (and asks for its cart
        // screen); the user goes back home from both
        tap(find(screen) { it.id == R.id.orderAgainButton }.findViewById(R.id.button_main_button))
        Robolectric.buildActivity(ShopActivity::class.java, pickAddress()).setup().also { UserSteps.settle() }.pause().stop().destroy()
        assertEquals(CheckoutActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // the shop no longer has the cola: ORDER AGAIN first says so, in its sheet's words
        backend.Backend.state.shop(101L, null).getAsJsonArray("products").let { it.remove(it.indexOfFirst { p -> p.asJsonObject["code"].asString == "d-cola" }) }
        tap(find(screen) { it.id == R.id.orderAgainButton }.findViewById(R.id.button_main_button))
        onScreen(screen, "order-again-shortage")
        find(screen) { it is TextView && it.text.toString() == screen.getString(R.string.user_reorder_shortage_title) }
        find(screen) { it is TextView && it.text.toString() == screen.getString(R.string.user_reorder_shortage_message) }

        // its OK opens the shop (its cart screen, which validates again, not yet): the cart bar's price leaves out the
        // cola, which the shop's cart drops, at once (31.00 €, not 32.50 €; the app formats amounts in the language last chosen)
        tap(find(screen) { it.id == R.id.accept_button }.findViewById(R.id.button_main_button))
        val shop = Robolectric.buildActivity(ShopActivity::class.java, pickAddress()).setup().get()
        UserSteps.settle()
        onScreen(shop, "order-again-shortage-shop")
        find(shop) { it is TextView && it.text.matches(Regex("31[.,]00 €")) }
    }

    @Test
    fun anOrderShowsItsLinesAndOrderAgainOpensItsShopAtThePickedServedAddress() {
        logIn()
        val id = placeOrder()
        // then another shop, Green Bowl, is viewed last; its screen stays behind
        follow(Intent(app, ShopActivity::class.java).putExtra("options", ShopOptions(restaurantId = 102)))
        val order = follow(Intent(app, UserAccountActivity::class.java).putExtra("user_account_action", 7).putExtra("extra_order_id", id))
        onScreen(order, "order")
        // the margheritas' quantity is read whole in its box
        val quantity = find(order) { it.id == R.id.quantityTextView && (it as TextView).text.toString() == "2" } as TextView
        assertTrue(quantity.paint.measureText("2") <= quantity.width - quantity.totalPaddingLeft - quantity.totalPaddingRight)
        // their option by its name, as the cart and the product page show it
        find(order) { it is TextView && it.text.toString() == "Medium" }

        tap(find(order) { it.id == R.id.orderAgainButton }.findViewById(R.id.button_main_button))

        // both of the user's addresses serve the shop: the app asks which one
        val pick = shadowOf(order).nextStartedActivity
        val addresses = follow(pick)
        onScreen(addresses, "order-again-address")
        assertTrue(addresses is gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity)
        // the row takes its tap on its container (list_item_address's addressContainerView), not on its texts
        var row = find(addresses) { it is TextView && it.text.toString() == "Fokionos Negri 12" }
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        tap(row.findViewById(R.id.addressContainerView))

        // the picked address comes back to the order as the system hands back a result, and the shop opens
        assertTrue(addresses.isFinishing)
        shadowOf(order).receiveResult(pick, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        UserSteps.settle()
        val shop = shadowOf(order).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, shop?.component?.className)
        assertEquals(101L, shop.getParcelableExtra<ShopOptions>("options")!!.restaurantId)

        // it opens with its cart: the order's lines, each with its quantity and options, in the app and in the stand-in
        val cart = follow(shop)
        onScreen(cart, "order-again-cart")
        // the title header goes up with the cart as it scrolls (it stood still, faded out, over the lines' room)
        val header = find(cart) { it.id == R.id.checkoutTitleHeader }
        val top = IntArray(2).also { header.getLocationInWindow(it) }[1]
        find(cart) { it.id == R.id.checkoutNestedScrollView }.scrollBy(0, 50)
        UserSteps.settle(2)
        assertEquals(top - 50, IntArray(2).also { header.getLocationInWindow(it) }[1])
        val line = { product: String, quantity: Int, materials: List<String>? -> Triple(product, quantity, materials.orEmpty()) }
        val ordered = backend.Backend.state.orders[id]!!.getAsJsonObject("cart").getAsJsonArray("products").map { it.asJsonObject }
            .map { line(it["product_id"].asString, it["quantity"].asInt, it["materials"]?.takeIf { m -> m.isJsonArray }?.asJsonArray?.map { m -> m.asString }) }.toSet()
        assertEquals(ordered, ServiceAccessor.cartUseCaseAccessor.cartProducts.map { line(it.productId, it.quantity, it.materials) }.toSet())
        // only the order's shop's cart holds them: Green Bowl's gains none
        assertEquals(setOf(101L), backend.Backend.state.carts.values.single().keys)
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items").map { it.asJsonObject }
        assertEquals(ordered, stored.map { line(it["data"].asJsonObject["product_id"].asString, it["attributes"].asJsonObject["quantity"].asJsonObject["current"].asInt,
            it["data"].asJsonObject["materials_names"].asJsonArray.map { m -> m.asJsonObject["code"].asString }) }.toSet())
    }

    @Test
    fun theShopsPreviousOrderOpensTheReorderDrawerWhoseAddPutsItsLinesInTheCart() {
        logIn()
        placeOrder()
        graph.cartUseCase().clearItems()
        val shop = follow(Intent(app, ShopActivity::class.java).putExtra("options", ShopOptions(restaurantId = 101)))
        onScreen(shop, "shop-previous-order")

        tapId(shop, R.id.previous_order_single_item_container)
        onScreen(shop, "reorder-drawer")
        assertTrue(shop.supportFragmentManager.fragments.toString(), shop.supportFragmentManager.fragments.any { it is ReorderDrawerFragment })
        find(shop) { it is TextView && it.text.toString() == "Margherita" }
        tap(find(shop) { it.id == R.id.add_button }.findViewById(R.id.button_main_button))

        assertTrue(shop.supportFragmentManager.fragments.none { it is ReorderDrawerFragment })
        assertEquals(mapOf("p-margherita" to 2, "p-pepperoni" to 1, "d-cola" to 1), ServiceAccessor.cartUseCaseAccessor.cartProducts.associate { it.productId to it.quantity })
        // the pepperoni keeps the large size it was ordered with, and its price
        val pepperoni = ServiceAccessor.cartUseCaseAccessor.cartProducts.single { it.productId == "p-pepperoni" }
        assertEquals(listOf("o-large") to 13.0, pepperoni.materials to pepperoni.price)
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items").map { it.asJsonObject }
        assertEquals(setOf("p-margherita", "p-pepperoni", "d-cola"), stored.map { it.getAsJsonObject("data").get("product_id").asString }.toSet())
        // the stand-in prices a stored line from the options it was sent: the large pepperoni's 13.00
        assertEquals(13.0, stored.single { it.getAsJsonObject("data").get("product_id").asString == "p-pepperoni" }.getAsJsonObject("attributes").get("unit_price").asDouble, 0.0)
    }

    @Test
    fun aRatedOrderTellsItCanNoLongerBeRated() {
        logIn()
        val id = placeOrder()
        val ratings = AppGraph.provided<com.bribenor.domain.usecase.ratings.RatingsUseCase>("provideRatingsUseCaseProvider")
        kotlinx.coroutines.runBlocking {
            val form = ratings.getRateableOrder(id).getOrThrow().orderRating
            val scored = form.attributes.map { if (it is DomainOrderRatingLikertScale) DomainOrderRatingLikertScale(it.id, it.title, it.subtitle, 5) else it }
            ratings.submitOrderRatingSuspended(id, form.copy(attributes = scored)).getOrThrow()
        }
        val order = follow(Intent(app, UserAccountActivity::class.java).putExtra("user_account_action", 7).putExtra("extra_order_id", id))

        tapId(order, R.id.user_order_rating_view)
        onScreen(order, "order-rated-sheet")

        assertTrue(order.supportFragmentManager.fragments.any { it is UserRatingOrderBottomSheet })
        find(order) { it is TextView && it.text.toString() == order.getString(R.string.user_order_rating_unavailable_title) }
        find(order) { it.id == R.id.bottom_sheet_rating_description && (it as TextView).text.isNotBlank() }
        tap(find(order) { it.id == R.id.bottom_sheet_rating_button_ok }.findViewById(R.id.button_main_button))
        assertTrue(order.supportFragmentManager.fragments.none { it is UserRatingOrderBottomSheet })
    }

    @Test
    fun theOrdersWebLinkOpensTheListWhoseOrderInProgressRowOpensItsTracking() {
        logIn()
        val delivered = placeOrder()
        backend.Backend.state.orders[delivered]!!.addProperty("created_ms", 0L) // long since delivered
        val id = placeOrder()

        val screen = openLink("https://www.orderapp.example/user/orders")

        assertTrue(screen is UserAccountActivity)
        assertTrue(screen.supportFragmentManager.fragments.any { it is UserOrdersListFragment })
        // the order in progress stands among the orders to track (the list's top, a user scrolls up to it) and its row opens its tracking
        (find(screen) { it is androidx.recyclerview.widget.RecyclerView } as androidx.recyclerview.widget.RecyclerView).scrollToPosition(0)
        find(screen) { it is TextView && it.text.toString() == screen.getString(R.string.user_order_list_title_tracking_mode) }
        onScreen(screen, "orders")
        tapText(screen, screen.getString(R.string.order_id_info, "$id"))
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(ThankYouActivity::class.java.name, open?.component?.className)
        // the delivered one, among the past orders, can be rated from the list by its Rate order button
        val rate = (find(screen) { it is TextView && it.text.toString() == screen.getString(R.string.order_id_info, "$delivered") }.parent as View).findViewById<TextView>(R.id.add_rating_view)
        assertTrue(rate.isShown && rate.text.toString() == screen.getString(R.string.user_order_and_rating_cta_button_text))
        onScreen(screen, "orders-past")
        val tracking = follow(open!!)
        assertTrue(UserSteps.waitUntil { tracking.supportFragmentManager.fragments.any { it is AcceptedOrderFragment && it.isVisible }
            && UserSteps.find(tracking) { it is TextView && it.text.startsWith("Your order is") } != null })
        onScreen(tracking, "orders-tracking")
    }

    @Test
    fun anOrdersTrackingAskedOfTheOpenAccountScreenTracksThatOrder() {
        logIn()
        val first = placeOrder()
        val second = placeOrder()
        val track = { id: Long -> Intent(app, UserAccountActivity::class.java).putExtra("user_account_action", 15).putExtra("extra_order_id", id) }
        val screen = Robolectric.buildActivity(UserAccountActivity::class.java, track(first)).setup()
        UserSteps.settle()
        assertEquals(first, shadowOf(screen.get()).nextStartedActivity.getLongExtra("key_order_id", 0L))

        // a second order's tracking reaches the account screen while it is open
        screen.pause().newIntent(track(second)).resume()
        UserSteps.settle()

        val open = shadowOf(screen.get()).nextStartedActivity
        assertEquals(ThankYouActivity::class.java.name, open?.component?.className)
        assertEquals(second, open.getLongExtra("key_order_id", 0L))
    }

    @Test
    fun privacyOptInsAreSavedAndShownAgain() {
        logIn()
        val account = follow(Intent(app, UserAccountActivity::class.java))

        val menu = find(account) { it is androidx.recyclerview.widget.RecyclerView } as androidx.recyclerview.widget.RecyclerView
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        UserSteps.settle(2)
        tapText(account, account.getString(R.string.drawer_personal_data))
        tapId(account, R.id.marketing_optin_view_group)
        tapId(account, R.id.send_privacy_data_button)

        assertEquals(true, backend.Backend.state.users[1L]!!.getAsJsonObject("privacy").get("marketing_optin").asBoolean)
        val again = follow(Intent(app, UserAccountActivity::class.java).putExtra("user_account_action", 9))
        assertTrue((find(again) { it.id == R.id.checkbox_marketing_optin } as android.widget.CompoundButton).isChecked)
    }

    @Test
    fun anAcademicIdIsCheckedByTheServerAndAValidOneActivatesThePassOnTheLanding() {
        logIn()
        val account = follow(Intent(app, UserAccountActivity::class.java))
        tapText(account, "Student pass")
        val student = follow(shadowOf(account).nextStartedActivity)
        tapId(student, R.id.button_main_button)
        tapText(student, "University of Athens")
        val field = find(student) { it is android.widget.EditText } as android.widget.EditText

        field.setText("12")
        UserSteps.settle(2)
        tapId(student, R.id.button_main_button)
        // the server's own message for a short id, on the input screen
        find(student) { it is TextView && it.text.toString() == "The academic id has 12 digits" }

        field.setText("123456789012")
        UserSteps.settle(2)
        tapId(student, R.id.button_main_button)

        assertEquals("123456789012", backend.Backend.state.studentIds[1L])
        // back on the landing, the root, which shows the active pass
        assertTrue(student.supportFragmentManager.fragments.single() is StudentLandingFragment)
        find(student) { it is TextView && it.text.toString() == "Academic id 123456789012" }
        onScreen(student, "student-verified")
        // nothing left to proceed to: the landing's button is gone
        assertFalse(student.findViewById<View>(R.id.proceedButton).isShown)
    }

    @Test
    fun anAcademicIdSentWhileTheServerCannotBeReachedSaysSomethingWentWrong() {
        logIn()
        val account = follow(Intent(app, UserAccountActivity::class.java))
        tapText(account, "Student pass")
        val student = follow(shadowOf(account).nextStartedActivity)
        tapId(student, R.id.button_main_button)
        tapText(student, "University of Athens")
        (find(student) { it is android.widget.EditText } as android.widget.EditText).setText("123456789012")
        UserSteps.settle(2)

        backend.Backend.stop()
        tapId(student, R.id.button_main_button)
        // the input screen stays, and says the pass was not sent
        find(student) { it is TextView && it.text.toString() == student.getString(R.string.generic_error) }
    }

    /** A field's error text as shown under it; null when none shows. */
    private fun errorOf(a: FragmentActivity, field: Int): String? =
        (find(a) { it.id == field }.findViewById<TextView>(R.id.custom_input_error_view)).takeIf { it.isShown && it.alpha > 0f && it.height > 0 }?.text?.toString()

    @Test
    fun registeringWithABlankLastNameAndABadEmailShowsEachFieldsErrorAndSendsNothing() {
        // a fresh start up to the log-in screen: the splash, the language drawer, the cookies
        var auth = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        UserSteps.waitUntil {
            shadowOf(auth).nextStartedActivity?.let { auth = follow(it) }
            auth is gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
        }
        tapText(auth, auth.getString(R.string.language_english))
        // the chosen language restarts the screen
        shadowOf(auth).nextStartedActivity?.let { auth = follow(it) }
        tapId(auth, R.id.accept_all_button_view)
        tapId(auth, R.id.login_btn)
        tapId(auth, R.id.register_drawer_button)
        val type = { field: Int, text: String -> (find(auth) { it.id == field }.findViewById<View>(R.id.custom_input_edit_text) as android.widget.EditText).setText(text) }
        type(R.id.first_name_text_input_layout, "  ")
        type(R.id.email_text_input_layout, "nina-at-example.com")
        type(R.id.password_text_input_layout, "  ")
        UserSteps.settle(2)
        // with a field blank the register button is disabled; the password keyboard's done key registers
        (find(auth) { it.id == R.id.password_text_input_layout }.findViewById<View>(R.id.custom_input_edit_text) as android.widget.EditText).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        UserSteps.settle()
        onScreen(auth, "register-errors")

        // each wrong field shows its own message, all four at once
        assertEquals(auth.getString(R.string.form_error_first_name), errorOf(auth, R.id.first_name_text_input_layout))
        assertEquals(auth.getString(R.string.form_error_last_name), errorOf(auth, R.id.last_name_text_input_layout))
        assertEquals(auth.getString(R.string.email_not_valid), errorOf(auth, R.id.email_text_input_layout))
        assertEquals(auth.getString(R.string.form_error_password), errorOf(auth, R.id.password_text_input_layout))
        assertTrue(backend.Backend.state.users.values.none { it.get("email").asString.startsWith("nina") })

        // the form scrolls on a screen shorter than it: at its end the server's answer line and the Sign up button show whole
        (find(auth) { it.id == R.id.scroll_view } as androidx.core.widget.NestedScrollView).fullScroll(View.FOCUS_DOWN)
        UserSteps.settle()
        onScreen(auth, "register-end")
        val seen = android.graphics.Rect()
        for (id in listOf(R.id.password_strength_text_view, R.id.register_button)) find(auth) { it.id == id }.let { assertTrue(it.getGlobalVisibleRect(seen) && seen.height() == it.height) }

        // the eye shows the password; leaving the field masks it, and one more tap on the eye shows it again
        val password = find(auth) { it.id == R.id.password_text_input_layout }
        val masked = { password.findViewById<android.widget.EditText>(R.id.custom_input_edit_text).transformationMethod is android.text.method.PasswordTransformationMethod }
        password.findViewById<View>(R.id.custom_input_edit_text).requestFocus()
        tap(password.findViewById(R.id.custom_input_button))
        assertFalse(masked())
        find(auth) { it.id == R.id.email_text_input_layout }.findViewById<View>(R.id.custom_input_edit_text).requestFocus()
        assertTrue(masked())
        tap(password.findViewById(R.id.custom_input_button))
        assertFalse(masked())
    }

    /** A finger on the Compose element showing the text (its window drawn first, as a display draws it). */
    private fun tapComposeText(a: FragmentActivity, text: String) {
        UserSteps.roots(a).forEach { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) }
        composeNodes(a).last { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        UserSteps.settle()
    }

    /** The Compose elements of the activity's windows, merged as accessibility services see them. */
    private fun composeNodes(a: FragmentActivity) =
        UserSteps.roots(a).flatMap { views(it).filterIsInstance<androidx.compose.ui.node.RootForTest>().toList() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    @Test
    fun greekChosenInTheLanguageDrawerShowsTheScreensInGreek() {
        val home = UserSteps.start() as FragmentActivity
        val english = listOf(R.string.discover_tab, R.string.shops_tab).map { home.getString(it) }
        tapId(home, R.id.image_view_user_account)
        val account = follow(shadowOf(home).nextStartedActivity)
        tapText(account, account.getString(R.string.drawer_language_and_settings))
        tapComposeText(account, account.getString(R.string.settings_selected_language))
        onScreen(account, "language-drawer")
        tapText(account, account.getString(R.string.language_greek))

        // the provisioning of the new language comes from the stand-in (real time); then the screens restart, from home
        var restarted: FragmentActivity? = null
        UserSteps.waitUntil { shadowOf(account).nextStartedActivity?.let { restarted = follow(it) }; restarted != null }
        val greek = restarted!!
        onScreen(greek, "greek")
        assertTrue(greek is gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity)
        val el = app.createConfigurationContext(android.content.res.Configuration(app.resources.configuration).apply { setLocale(java.util.Locale("el")) })
        val shown = UserSteps.roots(greek).flatMap { UserSteps.texts(it) }
        assertTrue(shown.toString(), shown.containsAll(listOf(R.string.discover_tab, R.string.shops_tab).map { el.getString(it) }))
        assertTrue(shown.toString(), shown.none { it in english })
    }

    /** The dark theme that an earlier version saved (as a yes/no) stays the theme: after the start the settings still show it. */
    @Test
    fun theDarkThemeSavedByAnEarlierVersionIsStillTheCurrentThemeInTheSettings() {
        KeyValueStorage.getInstance().saveData("pref_key_night_mode", true)
        val home = UserSteps.start() as FragmentActivity
        tapId(home, R.id.image_view_user_account)
        val account = follow(shadowOf(home).nextStartedActivity)
        tapText(account, account.getString(R.string.drawer_language_and_settings))
        onScreen(account, "settings")
        val shown = composeNodes(account).flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertTrue(shown.toString(), account.getString(R.string.night_mode_setting_current_theme, account.getString(R.string.night_mode_settings_night_mode)) in shown)
    }

    @Test
    fun aWebLinkToAShopOpensTheShop() {
        logIn()

        val screen = openLink("https://www.orderapp.example/kypseli/corner-pizza")

        assertTrue(screen is gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity)
        find(screen) { it is TextView && it.text.toString() == "Offers" }
    }

    @Test
    fun aPayPalAccountIsLinkedThroughPayPalsApprovalPageListedAndUnlinked() {
        logIn()
        // a browser on the device, as PayPal's approval page needs
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https"); addDataScheme("http")
        })
        // the PayPal list as the account screen's payment sheet opens it
        val screen = Robolectric.buildActivity(PaymentActivity::class.java, Intent(app, PaymentActivity::class.java)
            .putExtra("extra_action", 0).putExtra("extra_payment_type", com.bribenor.domain.model.payments.DomainPaymentMethod.PAYPAL.apiKey)).setup()
        val payment = screen.get()
        UserSteps.settle()
        tap(find(payment) { it.id == R.id.add_button }.findViewById(R.id.button_main_button))
        tap(find(payment) { it.id == R.id.payPalConsentAcceptBtn }.findViewById(R.id.button_main_button))

        // the SDK opens PayPal's approval page in the browser; the payer agrees there, and the page sends the browser back to the app
        val approval = shadowOf(payment).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, approval.action)
        val agree = (java.net.URL(java.net.URL(approval.dataString), "checkout").openConnection() as java.net.HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write("token=${approval.data!!.getQueryParameter("ba_token")}&email=payer%40example.com".toByteArray()) }
        }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(agree.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        screen.pause().newIntent(back).resume()
        UserSteps.settle()

        // linked with the approved payer's e-mail, in the app's list and on the server
        find(payment) { it is TextView && it.text.toString() == "payer@example.com" }
        assertEquals(listOf("payer@example.com"), backend.Backend.state.paypal[1L]!!.map { it.get("email").asString })

        // a long press on the row reveals its delete action
        find(payment) { it.id == R.id.paypal_container }.performLongClick()
        UserSteps.settle(2)
        tap(payment.findViewById(R.id.paypal_delete))
        assertEquals(emptyList<Any>(), backend.Backend.state.paypal[1L])
        assertTrue(UserSteps.roots(payment).flatMap { UserSteps.texts(it) }.none { it == "payer@example.com" })
    }
}

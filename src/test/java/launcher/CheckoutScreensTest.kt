package launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.ViewModelProvider
import api.command.ApiOrderTrackingCommand
import api.command.ApiReplacementItemsCommand
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment
import api.command.ApiSubscriptionTriggerCommand
import android.widget.TextView
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity
import app.di2.JalnetecApi
import app.navigation.CommandsContextWrapper
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.backend.AppGraph
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementActivity
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Payment and checkout, from the app's start (logged in as the seed user) through the screens of each task, against the
 * backend stand-in: a card added on the bank's page, listed and deleted; a short item replaced from its
 * suggestions (seed shop 101: margherita 8.50, its other products the suggestions).
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's screen, as the screenshots use
open class CheckoutScreensTest {
    /** Sees each screen after each step (the start command's screenshots); nothing by default. */
    protected open fun onScreen(activity: Activity, name: String) {}

    private val uid get() = backend.Backend.state.users.values.first { it.get("email").asString == "demo@example.com" }.get("id").asLong

    private lateinit var home: BaseMvpActivity<*, *, *, *>

    @Before
    fun start() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        home = UserSteps.start() as BaseMvpActivity<*, *, *, *>
    }

    /** The cart as the shop screen fills it: shop 101 viewed, the seed home address, the lines given. */
    private fun cart(vararg lines: Pair<String, Int>) = (AppGraph.component() as JalnetecApi).cartUseCase().apply {
        var addresses = emptyList<com.bribenor.domain.model.address.DomainAddress>()
        waitFor("the seed's home address") { addresses = AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()); addresses.any { it.id == 11L } }
        setSelectedAddress(addresses.first { it.id == 11L })
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
        clearItems()
        setSelectedPaymentMethod(com.bribenor.domain.model.payments.DomainPaymentMethod.CASH, null, null, null, false)
        lines.forEach { (code, quantity) -> addProductToCart(CartProduct(productId = code, quantity = quantity, price = 0.0), true) }
    }

    /** An order of two margheritas from shop 101, paid cash, placed through the app's cart and order repository. */
    private fun order(): Long {
        val cart = cart("p-margherita" to 2)
        return AppGraph.await(AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider").submitOrder(AppGraph.await(cart.cart()))).orderId!!
    }

    /** The activity a server command handed to the home screen starts. */
    private fun command(command: api.command.ApiCommand): Intent {
        home.executeCommands(CommandsContextWrapper(null, listOf(command.toDomainCommand()!!)))
        UserSteps.settle(2)
        return generateSequence { shadowOf(home).nextStartedActivity }.first()
    }

    /** Lets the app and its polls run (real time) until the condition holds, up to two minutes. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        if (!UserSteps.waitUntil(condition = condition)) throw AssertionError("no $what in two minutes")
    }

    /** A finger on the view: the click goes to the clickable view under it (the view or one inside it). */
    private fun tap(v: View) {
        views(v).first { it.isClickable && it.isShown }.performClick()
        UserSteps.settle()
    }

    /** A finger on the text (the first of those given that shows): the click goes to the clickable view holding it. */
    private fun tapView(a: FragmentActivity, vararg text: String) {
        var v: View? = find(a) { it is TextView && it.text.toString() in text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        UserSteps.settle()
    }

    /** Every window's views (the activity's, its dialogs', and Compose's sheets and popups), this test's app's only (an earlier test's stay in the window manager). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>)
            .filter { it.context.applicationContext === org.robolectric.RuntimeEnvironment.getApplication() }
    }

    /** A finger on the Compose element showing the text (its clickable node, texts merged into it), in the topmost window showing it. */
    private fun tapText(text: String) {
        val node = windows().asSequence().flatMap { views(it) }.filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .last { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.startsWith(text) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        UserSteps.settle()
    }

    @After
    fun stopBackend() {
        backend.Backend.stop()
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun find(a: FragmentActivity, match: (View) -> Boolean): View =
        UserSteps.roots(a).asSequence().flatMap { views(it) }.first { it.isShown && match(it) }

    private fun texts(a: FragmentActivity) = UserSteps.roots(a).flatMap { UserSteps.texts(it) }

    /** The bank's page as a browser sends it: the form posted with the fields typed; answers the redirect's location. */
    private fun submitBankForm(pageUrl: String, fields: Map<String, String>): String {
        val page = URL(pageUrl).readText()
        assertTrue(page, page.contains("name=\"card_number\""))
        val ticket = Uri.parse(pageUrl).getQueryParameter("ticket")!!
        val form = (fields + ("ticket" to ticket)).entries.joinToString("&") { "${it.key}=${Uri.encode(it.value)}" }
        val post = URL(pageUrl.substringBefore('?')).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(302, post.responseCode)
        return post.getHeaderField("Location")
    }

    @Test
    fun aCardAddedOnTheBankPageIsListedThenDeleted() {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), PaymentActivity::class.java)
            .putExtra(PaymentActivity.EXTRA_PAYMENT_TYPE, "creditcard").putExtra(PaymentActivity.MODE, "profile")
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        UserSteps.settle()
        onScreen(payment, "cards")
        tap(find(payment) { it.id == R.id.add_button })
        onScreen(payment, "card-add")

        // the add-card screen opens the bank's page of the ticket; the user fills it in, and the bank's redirect
        // lands on the shop's return page, whose script hands the result to the app's page bridge
        val web = find(payment) { it is WebView } as WebView
        val returnPage = submitBankForm(shadowOf(web).lastLoadedUrl, mapOf("card_number" to "4111 1111 1111 1111", "expiration_date" to "12/30"))
        web.loadUrl(returnPage)
        val bridge = shadowOf(web).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("onEvent", String::class.java).invoke(bridge, Uri.parse(returnPage).getQueryParameter("event"))
        UserSteps.settle()
        onScreen(payment, "card-added")

        val card = backend.Backend.state.cardsOf(uid).single()
        assertEquals("**** 1111", card.get("card_number").asString)
        // the add screen closes on the list, which loads the cards again; a long press on the card's row reveals its delete action
        waitFor("the card listed") { texts(payment).contains("**** 1111") }
        find(payment) { it.id == R.id.credit_card_container }.performLongClick()
        waitFor("the card's delete action revealed") { draw(); (find(payment) { it.id == R.id.swipe_view } as com.daimajia.swipe.SwipeLayout).openStatus == com.daimajia.swipe.SwipeLayout.Status.Open }
        onScreen(payment, "card-delete")
        tap(find(payment) { it.id == R.id.credit_card_delete })
        waitFor("the card deleted") { backend.Backend.state.cardsOf(uid).isEmpty() && "**** 1111" !in texts(payment) }
    }

    @Test
    fun aShortItemIsReplacedFromItsSuggestionsAndTheChoiceReachesTheStandIn() {
        val orderId = order()
        val open = command(ApiReplacementItemsCommand("navigate", ApiReplacementItemsCommand.Parameters(orderId)))
        val screen = Robolectric.buildActivity(ItemsReplacementActivity::class.java, open).setup().get()
        UserSteps.settle()
        onScreen(screen, "replacement")
        val state = ViewModelProvider(screen)[ItemsReplacementViewModel::class.java].uiState

        tapText(screen.getString(R.string.item_replacement_replace))
        onScreen(screen, "replacement-selection")
        val suggestions = state.value.replacementSelection!!.suggestions.map { it.id }
        tapText(screen.getString(R.string.item_replacement_replace)) // a suggestion's replace button
        val chosen = (state.value.itemsToReplace.single().selectedReplacement as cart.replacement.ReplacementSelection.Item).selectedItem.id
        assertTrue(chosen in suggestions)

        tapText(screen.getString(R.string.item_replacement_finish_button))
        onScreen(screen, "replacement-submitted")
        val stored = backend.Backend.state.orders[orderId]!!
        assertEquals(true, stored.get("replacements_done").asBoolean)
        assertEquals(chosen, stored.getAsJsonObject("replacement_choice").getAsJsonArray("replacements")[0].asJsonObject.get("replacement_id").asString)
    }

    /** The texts of every Compose window (sheets and dialogs included). */
    private fun composeTexts() = windows().asSequence().flatMap { views(it) }.filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }.toList()

    /** Whether a Compose text lies inside its window (a sheet slides up from below it over some frames). */
    private fun inView(text: String) = windows().asSequence().flatMap { views(it) }.filterIsInstance<RootForTest>().any { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .any { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } && n.boundsInRoot.bottom <= (root as View).height }
    }

    /** Draws every window once, as a display does each frame (here no window has a surface, so nothing else draws them). */
    private fun draw() = windows().filter { it.width > 0 && it.height > 0 }
        .forEach { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) }

    /** A code typed into the coupon sheet and submitted. */
    private fun submitCoupon(a: FragmentActivity, code: String) {
        val input = views(find(a) { it.id == R.id.couponInput }).first { it is android.widget.EditText } as android.widget.EditText
        input.setText(code)
        tap(find(a) { it.id == R.id.couponSubmitBtn })
    }

    @Test
    fun aPlanIsChosenWithACouponAndPaidByTheStoredCard() {
        storeCard()
        val open = command(ApiSubscriptionTriggerCommand("subscription", null, emptyList(), emptyList()))
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, open).setup().get()
        waitFor("the plan page's button") { texts(screen).contains("Choose a plan") } // the stand-in's words for a user without a plan
        onScreen(screen, "subscription")

        tapView(screen, "Choose a plan")
        waitFor("the plan drawer") { draw(); inView("Plus monthly") }
        onScreen(screen, "subscription-plans")

        tapText(screen.getString(R.string.coupon))
        submitCoupon(screen, "NOCODE")
        onScreen(screen, "subscription-coupon-invalid")
        assertTrue(texts(screen).contains("This code is not valid")) // the stand-in refused it; the sheet stays with its error
        submitCoupon(screen, "PLUSTRIAL")
        waitFor("the coupon on the drawer") { composeTexts().contains("PLUSTRIAL") }
        onScreen(screen, "subscription-coupon")

        tapText("Subscribe")
        waitFor("the plan in the stand-in") { backend.Backend.state.subscriptions[uid] != null }
        assertEquals(listOf("plus-monthly", "SUBSCRIBER"), backend.Backend.state.subscriptions[uid]!!.let { listOf(it.get("plan_type").asString, it.get("state").asString) })
        // the new member's success page (the stand-in's welcome and its page), not a subscriber's "plan changed" drawer
        waitFor("the success page") { texts(screen).containsAll(listOf("Welcome to Plus", "Your plan is active")) }
        onScreen(screen, "subscription-paid")
        assertTrue(texts(screen).toString(), "Your plan has changed" !in texts(screen))
    }

    @Test
    fun aSubscriberCancelsThePlanFromItsStatusPageAndTheStandInKeepsTheReason() {
        backend.Backend.state.subscriptions[uid] = com.google.gson.JsonParser.parseString(
            """{"start_date": "2026-12-01", "end_date": "2027-01-01", "plan_type": "plus-monthly", "state": "SUBSCRIBER"}""").asJsonObject
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, command(ApiSubscriptionTriggerCommand("subscription", null, emptyList(), emptyList()))).setup().get()
        waitFor("the subscriber's status page") { texts(screen).containsAll(listOf("Plan plus-monthly: SUBSCRIBER until 2027-01-01", "Cancel plan")) }
        onScreen(screen, "subscription-status")

        // a finger lifted on the page's cancel link
        val link = find(screen) { it is TextView && it.text.toString() == "Cancel plan" }
        val t = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { link.dispatchTouchEvent(MotionEvent.obtain(t, t, it, 5f, 5f, 0)) }
        val cancel = screen.getString(R.string.subscription_cancel_confirmation_decline_button)
        waitFor("the cancel confirmation") { draw(); composeTexts().contains(cancel) }
        onScreen(screen, "subscription-cancel")
        tapText(cancel)
        waitFor("the reasons") { draw(); composeTexts().contains("It costs too much") }
        tapText("It costs too much")
        // the drawer's list scrolled down to its button, below the reasons
        val submit = screen.getString(R.string.subscription_cancel_submit_cta)
        waitFor("the reasons' button") {
            windows().asSequence().flatMap { views(it) }.filterIsInstance<RootForTest>().map { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .last { nodes -> nodes.any { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "It costs too much" } } }
                .lastOrNull { it.config.contains(SemanticsActions.ScrollBy) }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f) }
            draw()
            composeTexts().contains(submit)
        }
        tapText(submit)
        waitFor("the cancel in the stand-in") { backend.Backend.state.subscriptions[uid]!!.get("state").asString == "CHURNING" }
        waitFor("the cancel's confirmation") { draw(); composeTexts().contains(screen.getString(R.string.subscription_cancel_success_title)) }
        onScreen(screen, "subscription-cancelled")
        assertEquals("[\"too_expensive\"]", backend.Backend.state.subscriptions[uid]!!.get("cancel_reasons").toString())
    }

    private fun storeCard() = backend.Backend.state.cardsOf(uid).add(com.google.gson.JsonParser.parseString(
        """{"id": "card-1", "card_number": "**** 4242", "expiration_date": "12/30", "card_type": "visa", "is_default": true, "hashcode": "c4242"}""").asJsonObject)

    @Test
    fun aCartIsPaidByTheStoredCardAndTheOrderReachesTheStandIn() {
        storeCard()
        cart("p-margherita" to 2)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, Intent(home, CheckoutActivity::class.java)).setup().get()
        waitFor("the stored card as the payment") { texts(checkout).contains("**** 4242") }
        onScreen(checkout, "checkout")
        // the header's delivery line (its tap opens the delivery methods) shows the cart's delivery method
        waitFor("the header's delivery line") { runCatching { UserSteps.texts(find(checkout) { it.id == R.id.deliveryTypeSelectionView }).contains("Delivery:") }.getOrDefault(false) }

        // the payment drawer offers cash and cards
        tapView(checkout, "**** 4242")
        onScreen(checkout, "checkout-payment")
        assertTrue(texts(checkout).containsAll(listOf(checkout.getString(R.string.payment_with_cash), checkout.getString(R.string.payment_with_credit_card))))
        try { waitFor("the seed's tip, offered for card payments") { texts(checkout).contains("Tip your rider") } } catch (e: AssertionError) {
            val cart = gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager.getInstance()
            throw AssertionError("${e.message}: transport ${cart.selectedTransportMethod?.option?.key}, served attributes " +
                "${gr.bribenor.com.clickdelivery.presentation.global.AppSession.getInstance().provisioning?.orderAttributes?.size}, shown ${texts(checkout)}")
        }
        (checkout.supportFragmentManager.fragments.first { it is androidx.fragment.app.DialogFragment } as androidx.fragment.app.DialogFragment).dialog!!.onBackPressed()
        UserSteps.settle()

        tapView(checkout, checkout.getString(R.string.cart_send_order))
        onScreen(checkout, "checkout-sent")
        val order = backend.Backend.state.orders.values.single()
        assertEquals(listOf("card-1", "18.0"), listOf(order.getAsJsonObject("cart").get("payment_token").asString, order.getAsJsonObject("validated").get("price").asString))
        assertEquals(ThankYouActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component?.className)
    }

    @Test
    fun aCartIsPaidWithTheLinkedPayPalAccountAndTheOrderReachesTheStandIn() {
        backend.Backend.state.paypalOf(uid).add(com.google.gson.JsonParser.parseString( // linked as AccountScreensTest links one
            """{"id": "pp-1", "hashcode": "p1", "email": "payer@example.com"}""").asJsonObject)
        cart("p-margherita" to 2)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, Intent(home, CheckoutActivity::class.java)).setup().get()
        UserSteps.settle()

        // the payment drawer's PayPal row opens the linked accounts, where the user picks the account
        tap(find(checkout) { it.id == R.id.paymentMethodBtn })
        onScreen(checkout, "checkout-payment-paypal")
        tapView(checkout, checkout.getString(R.string.payment_with_paypal))
        val pick = shadowOf(checkout).nextStartedActivity
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, pick).setup().get()
        UserSteps.settle()
        onScreen(payment, "checkout-paypal-accounts")
        tap(find(payment) { it.id == R.id.paypal_container })
        shadowOf(checkout).receiveResult(pick, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        waitFor("the PayPal account as the payment") { texts(checkout).contains("payer@example.com") }
        onScreen(checkout, "checkout-paypal")

        tapView(checkout, checkout.getString(R.string.cart_send_order))
        waitFor("the order in the stand-in") { backend.Backend.state.orders.isNotEmpty() }
        val cart = backend.Backend.state.orders.values.single().getAsJsonObject("cart")
        assertEquals(listOf("paypal.vault", "pp-1"), listOf(cart.get("payment_method").asString, cart.get("payment_token").asString))
        waitFor("the thank-you page") { generateSequence { shadowOf(checkout).nextStartedActivity }.any { it.component?.className == ThankYouActivity::class.java.name } }
    }

    /** From home as a user goes: the shop's card, the product's add on the menu and its screen's add button, the shop's cart button: the checkout. */
    private fun checkoutFromShop(product: String): CheckoutActivity {
        tapView(home, "Corner Pizza")
        val open = generateSequence { shadowOf(home).nextStartedActivity }.last()
        val shop = Robolectric.buildActivity(Class.forName(open.component!!.className).asSubclass(Activity::class.java), open).setup().get() as FragmentActivity
        UserSteps.settle()
        waitFor("the product on the menu") {
            UserSteps.roots(shop).flatMap { views(it).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().toList() }.forEach { it.scrollBy(0, 150) }
            texts(shop).contains(product)
        }
        var row = find(shop) { it is TextView && it.text.toString() == product }
        while (row.findViewById<View>(R.id.quick_add_image_view) == null) row = row.parent as View
        tap(row.findViewById(R.id.quick_add_image_view))
        tapView(shop, "Add to cart") // the product's screen (its size and extras)
        onScreen(shop, "shop-added")
        views(find(shop) { it.id == R.id.button_cart_info_view }).first { it.hasOnClickListeners() }.performClick()
        UserSteps.settle()
        val intent = generateSequence { shadowOf(shop).nextStartedActivity }.last()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        UserSteps.settle()
        return checkout
    }

    @Test
    fun aRiderTipChosenAtCheckoutIsInTheValidatedTotalAndTheStoredOrder() {
        storeCard()
        val checkout = checkoutFromShop("Margherita")
        waitFor("the stored card and the tip chips") { texts(checkout).containsAll(listOf("**** 4242", "2.00")) }
        onScreen(checkout, "checkout-tip")
        tapView(checkout, "2.00")
        waitFor("the tip in the validated total") { texts(checkout).any { it.contains(Regex("11[.,]50")) } } // margherita 8.50, delivery 1.00, tip 2.00
        onScreen(checkout, "checkout-tip-chosen")

        tapView(checkout, checkout.getString(R.string.cart_send_order))
        val order = backend.Backend.state.orders.values.single()
        assertEquals("[\"tip_2\"]", order.getAsJsonObject("cart").get("attributes").toString())
        assertEquals(listOf("2.0", "11.5"), listOf(order.getAsJsonObject("validated").get("tip").asString, order.getAsJsonObject("validated").get("price").asString))
    }

    @Test
    fun theCheckoutOpensAtItsTopWithTheAddressAndPaymentMethodInView() {
        storeCard()
        val checkout = checkoutFromShop("Margherita")
        waitFor("the stored card as the payment") { texts(checkout).contains("**** 4242") }
        onScreen(checkout, "checkout-top")
        // the scroll view at its top, the header's address and payment method wholly inside it
        assertEquals(0, find(checkout) { it.id == R.id.checkoutNestedScrollView }.scrollY)
        listOf(R.id.addressInfoView, R.id.paymentMethodBtn).map { id -> find(checkout) { it.id == id } }
            .forEach { v -> val shown = android.graphics.Rect(); assertTrue(v.getGlobalVisibleRect(shown) && shown.height() == v.height) }
    }

    @Test
    fun aLaterSlotPickedFromTheDeliverySheetShowsInTheHeaderAndIsInTheStoredOrder() {
        val checkout = checkoutFromShop("Margherita")
        waitFor("the header's slot") { texts(checkout).contains("Today \u2022 As soon as possible") }
        onScreen(checkout, "checkout-slot")
        tap(find(checkout) { it.id == R.id.deliveryTypeSelectionView })
        onScreen(checkout, "delivery-methods")
        tap(views(UserSteps.roots(checkout).last()).first { it.id == R.id.slotParentView && it.isShown }) // the sheet's slot row
        val pick = generateSequence { shadowOf(checkout).nextStartedActivity }.last()
        val slots = Robolectric.buildActivity(gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivity::class.java, pick).setup().get()
        UserSteps.settle()
        onScreen(slots, "slots")
        val later = views(slots.window.decorView).filter { it.id == R.id.slotTitleTextView && it.isShown }.map { it as TextView }.toList()[1]
        val title = later.text.toString()
        tapView(slots, title)
        shadowOf(checkout).receiveResult(pick, shadowOf(slots).resultCode, shadowOf(slots).resultIntent)
        waitFor("the later slot in the header") { texts(checkout).contains("Today \u2022 $title") }
        onScreen(checkout, "checkout-slot-chosen")

        tapView(checkout, checkout.getString(R.string.cart_send_order))
        waitFor("the order in the stand-in") { backend.Backend.state.orders.isNotEmpty() }
        val slot = backend.Backend.state.orders.values.single().getAsJsonObject("cart").getAsJsonObject("transport_method")
        assertEquals(listOf("delivery", title), listOf(slot.get("key").asString, slot.get("title").asString))
        assertTrue(slot.get("value").asString != "asap")
    }

    /** Before the order is placed the checkout shows the reminder the stand-in makes from the cart; its sheet lists the shop's other products, and one added there is in the app's and the server's cart. */
    @Test
    fun theCheckoutsReminderListsTheShopsOtherProductsAndOneAddedIsInTheCart() {
        cart("p-margherita" to 2)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, Intent(home, CheckoutActivity::class.java)).setup().get()
        waitFor("the stand-in's reminder") { texts(checkout).contains("Don't forget") }
        onScreen(checkout, "checkout-reminder")
        tapView(checkout, "Don't forget")
        onScreen(checkout, "checkout-reminder-sheet")
        assertTrue(texts(checkout).toString(), texts(checkout).containsAll(listOf("Pepperoni", "Cola 330ml")))
        var row = find(checkout) { it is TextView && it.text.toString() == "Cola 330ml" }
        while (row.findViewById<View>(R.id.quick_add_image_view) == null) row = row.parent as View
        tap(row.findViewById(R.id.quick_add_image_view))
        waitFor("the cola in the server's cart") { backend.Backend.state.carts[uid]?.get(101L)?.getAsJsonArray("items")?.any { it.toString().contains("d-cola") } == true }
        assertTrue(app.di2.ServiceAccessor.cartUseCaseAccessor.cartProducts.any { it.productId == "d-cola" })
    }

    /** A grocery cart's row that the checkout's list reuses for a line without a comment no longer shows the earlier line's comment. */
    @Test
    fun aGroceryCartRowReusedForALineWithoutACommentShowsNoComment() {
        val lines = listOf(CartProduct(productId = "g-milk", name = "Milk", comment = "Lactose free"), CartProduct(productId = "g-bread", name = "Bread"))
        val adapter = gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter(
            lines, true, true, com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum.GRID)
        val row = adapter.onCreateViewHolder(android.widget.FrameLayout(home), adapter.getItemViewType(0))
        val comment = row.itemView.findViewById<TextView>(R.id.text_view_comments)
        adapter.bindViewHolder(row, 0)
        assertEquals(View.VISIBLE to "Lactose free", comment.visibility to comment.text.toString())
        adapter.bindViewHolder(row, 1)
        assertEquals(View.GONE, comment.visibility)
    }

    @Test
    fun belowTheShopsMinimumTheStandInsMessageShowsAndNoOrderIsPlaced() {
        cart("d-cola" to 1)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, Intent(home, CheckoutActivity::class.java)).setup().get()
        UserSteps.settle()
        tapView(checkout, checkout.getString(R.string.cart_send_order))
        onScreen(checkout, "checkout-minimum")
        assertTrue(texts(checkout).toString(), texts(checkout).any { it.contains("The minimum order is 5.0") })
        assertTrue(texts(checkout).contains(checkout.getString(R.string.ok))) // the error sheet's button
        assertEquals(0, backend.Backend.state.orders.size)
    }

    @Test
    fun theOrderStatusPollBringsTheAcceptedOrdersTracking() {
        val orderId = order()
        val open = command(ApiOrderTrackingCommand("navigate", ApiOrderTrackingCommand.Parameters(orderId = orderId)))
        val screen = Robolectric.buildActivity(ThankYouActivity::class.java, open).setup().get()
        fun shown(type: Class<*>) = screen.supportFragmentManager.fragments.any { type.isInstance(it) && it.isVisible }

        waitFor("the accepted order's tracking") { shown(AcceptedOrderFragment::class.java) && backend.Backend.state.orders[orderId]!!.get("status").asString != "submitted" }
        onScreen(screen, "tracking-accepted")
    }
}

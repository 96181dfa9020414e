package launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di2.ServiceAccessor
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.DomainUserOrderProduct
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.image.ImageActivity
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.expire.JalnetecExpiredBottomSheet
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.PreviousOrdersAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.SnackBarController
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView
import gr.bribenor.com.clickdelivery.utils.extensions.ClickThrottle
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A shop as a user reaches it from the start: home, tap a shop card, the shop's menu shows the catalog's categories
 * and items (ShopActivity, RestaurantFragment against the backend stand-in's seed shop 101); from there a row's quick
 * add, the cart button (the cart screen), a product's tier sheet and price, the bundle offer's page, the favourite
 * toggle, and a required tier left empty (shop 102).
 */
@RunWith(RobolectricTestRunner::class)
open class ShopScreensTest {
    /** Sees each screen after each step (screenshots); nothing by default. */
    protected open fun onScreen(activity: Activity, name: String) {}

    @After
    fun stopBackend() = backend.Backend.stop()

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun texts(a: FragmentActivity) = UserSteps.roots(a).flatMap { UserSteps.texts(it) }

    /** Scrolls the screen's lists down, as a user does, until the text shows (or ten tries). */
    private fun reveal(a: FragmentActivity, text: String): Boolean {
        repeat(10) {
            if (text in texts(a)) return true
            UserSteps.roots(a).flatMap { views(it).filterIsInstance<RecyclerView>().toList() }.forEach { it.scrollBy(0, 150) }
            UserSteps.settle(2)
        }
        return text in texts(a)
    }

    private fun openCornerPizza() = openShop("Corner Pizza")

    private fun openShop(name: String, from: FragmentActivity? = null): FragmentActivity {
        val home = from ?: run {
            RetrofitProvider.baseUrl = backend.Backend.start()
            UserSteps.start() as FragmentActivity
        }
        val card = { views(home.window.decorView).firstOrNull { it is TextView && it.text.toString() == name } }
        // the feed may still be loading (real time, slower on a loaded machine): scrolled down until the card shows
        UserSteps.waitUntil({ views(home.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 150) } }) { card() != null }
        card()!!.let {
            var t: View? = it
            while (t != null && !t.isClickable) t = t.parent as? View
            t!!.performClick()
        }
        UserSteps.settle()
        val intent = shadowOf(home).nextStartedActivity
        val shop = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get() as FragmentActivity
        UserSteps.settle()
        return shop
    }

    @Test
    fun aShopCardOpensTheShopsMenuWithItsCategoriesAndItems() {
        val shop = openCornerPizza()
        // the header row's minimum order and delivery cost (the app formats amounts in the language last chosen)
        assertTrue(texts(shop).toString(), texts(shop).any { it.contains(Regex("Minimum order 5[.,]00.*Delivery 1[.,]00")) })
        listOf("Corner Pizza", "Offers", "Two pizzas", "Pizzas", "Margherita", "Pepperoni", "Drinks", "Cola 330ml", "Water 500ml").forEach { assertTrue(it, reveal(shop, it)) }
        // the toolbar's back arrow leaves the shop
        tap(shop.findViewById(R.id.toolbarBackBtn))
        assertTrue(shop.isFinishing)
    }

    /** The list row (a direct child of its RecyclerView) that shows the text, in any of the activity's windows. */
    private fun row(a: FragmentActivity, text: String): View {
        var row: View = UserSteps.roots(a).asSequence().flatMap { views(it) }.first { it is TextView && it.isShown && it.text.toString() == text }
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun tap(v: View) {
        v.performClick()
        UserSteps.settle()
    }

    private fun quickAdd(shop: FragmentActivity, name: String) {
        assertTrue(reveal(shop, name))
        tap(row(shop, name).findViewById(R.id.quick_add_image_view))
    }

    @Test
    fun aMenuRowsQuickAddPutsTheProductInTheAppsAndTheServersCart() {
        val shop = openCornerPizza()
        quickAdd(shop, "Cola 330ml")

        assertTrue(ServiceAccessor.cartUseCaseAccessor.cartProducts.any { it.productId == "d-cola" && it.quantity == 1 })
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items")
        assertEquals("d-cola", stored.single().asJsonObject.getAsJsonObject("data").get("product_id").asString)
    }

    /** A quick-add product's row opens the quick-add sheet, which shows the product's image, and its add button (a finger's size) puts the product in the app's and the server's cart. */
    @Test
    fun aQuickAddProductsSheetShowsItsImageAndItsAddButtonFillsTheCart() {
        val shop = openCornerPizza()
        assertTrue(reveal(shop, "Cola 330ml"))
        tapText(shop, "Cola 330ml")
        onScreen(shop, "quick-add")
        assertTrue(shown(shop, R.id.productImageView).height > 0)
        tap(shown(shop, R.id.quantityViewAddToCart).also { assertTrue(it.width > 0 && it.height > 0) })
        assertTrue(ServiceAccessor.cartUseCaseAccessor.cartProducts.any { it.productId == "d-cola" && it.quantity == 1 })
        assertEquals("d-cola", backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items").single().asJsonObject.getAsJsonObject("data").get("product_id").asString)
    }

    /** A finger on the text: the click goes to the view holding it that listens for clicks, in the topmost window that shows it. */
    private fun tapText(a: FragmentActivity, text: String) {
        var v: View? = UserSteps.roots(a).reversed().asSequence().flatMap { views(it) }.first { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        tap(v!!)
    }

    private fun shown(a: FragmentActivity, id: Int) = UserSteps.roots(a).reversed().asSequence().flatMap { views(it) }.first { it.id == id && it.isShown }

    /** The shop's cart button (the button inside the panel's cart view) opens the cart screen. */
    private fun openCart(shop: FragmentActivity): CheckoutActivity {
        generateSequence { shadowOf(shop).nextStartedActivity }.toList() // the screens started so far (each start may come twice)
        tap(views(shown(shop, R.id.button_cart_info_view)).first { it.hasOnClickListeners() })
        val intent = generateSequence { shadowOf(shop).nextStartedActivity }.last()
        assertEquals(CheckoutActivity::class.java.name, intent.component?.className)
        val cart = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        UserSteps.settle()
        onScreen(cart, "cart")
        return cart
    }

    @Test
    fun theShopsCartButtonOpensTheCart() {
        val shop = openCornerPizza()
        quickAdd(shop, "Cola 330ml")
        val cart = openCart(shop)
        assertTrue(texts(cart).toString(), texts(cart).contains("Cola 330ml"))
    }

    /** On the cart screen a line's count opens its - and +; taken to 0 it asks first (RemoveProductBottomSheet), and its remove drops the line from the app's and the server's cart. */
    @Test
    fun aCartLineTakenToZeroIsRemovedOnlyOnceTheRemoveSheetIsConfirmed() {
        val shop = openCornerPizza()
        quickAdd(shop, "Cola 330ml")
        quickAdd(shop, "Water 500ml")
        val cart = openCart(shop)
        val line = row(cart, "Cola 330ml")
        line.findViewById<View>(R.id.quantityView).performClick() // the count opens its - and + for a few seconds
        UserSteps.settle(1)
        tap(views(line).first { it.id == R.id.decreaseQuantityView && it.isShown })
        onScreen(cart, "remove-sheet")
        assertEquals(listOf("d-cola", "d-water"), ServiceAccessor.cartUseCaseAccessor.cartProducts.map { it.productId })
        tap(views(shown(cart, R.id.removeProductButton)).first { it.hasOnClickListeners() })
        assertEquals(listOf("d-water"), ServiceAccessor.cartUseCaseAccessor.cartProducts.map { it.productId })
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items")
        assertEquals(listOf("d-water"), stored.map { it.asJsonObject.getAsJsonObject("data").get("product_id").asString })
    }

    /** Two sizes of one pizza are two cart lines: the row's count opens the cart sheet, where a line's + reaches the app's and the server's cart. */
    @Test
    fun theCartSheetChangesALinesQuantityInTheAppsAndTheServersCart() {
        val shop = openCornerPizza()
        listOf(null, "Large").forEach { size ->
            assertTrue(reveal(shop, "Margherita"))
            tapText(shop, "Margherita")
            size?.let { tapText(shop, "Size"); tapText(shop, it) }
            tap(shown(shop, R.id.quantityViewAddToCart))
        }
        tap(row(shop, "Margherita").findViewById(R.id.quantityView))
        onScreen(shop, "cart-sheet")
        assertTrue(texts(shop).toString(), texts(shop).containsAll(listOf("Medium", "Large")))
        shown(shop, R.id.quantityView).performClick() // the first line's count opens its - and + for a few seconds
        UserSteps.settle(1)
        tap(shown(shop, R.id.increaseQuantityView))
        assertEquals(listOf(1, 2), ServiceAccessor.cartUseCaseAccessor.cartProducts.map { it.quantity }.sorted())
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items")
        assertEquals(listOf(1, 2), stored.map { it.asJsonObject.getAsJsonObject("attributes").getAsJsonObject("quantity").get("current").asInt }.sorted())
        // the line's total is the server's price of its two pizzas (medium, 8.50 each)
        assertTrue(texts(shop).toString(), texts(shop).any { it.contains(Regex("17[.,]00")) })
    }

    /** Margherita added again from its page adds to its line: one line of two in the app's cart (the cart screen's count) and the server's. */
    @Test
    fun aProductAddedAgainAddsToItsLineInTheAppsAndTheServersCart() {
        val shop = openCornerPizza()
        repeat(2) {
            assertTrue(reveal(shop, "Margherita"))
            tapText(shop, "Margherita")
            tap(shown(shop, R.id.quantityViewAddToCart))
        }
        val line = UserSteps.texts(row(openCart(shop), "Margherita"))
        assertTrue(line.toString(), "2" in line)
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items")
        assertEquals(listOf(2), stored.map { it.asJsonObject.getAsJsonObject("attributes").getAsJsonObject("quantity").get("current").asInt })
    }

    @Test
    fun aProductsLargeSizeChangesItsPrice() {
        val shop = openCornerPizza()
        assertTrue(reveal(shop, "Margherita"))
        tapText(shop, "Margherita")
        onScreen(shop, "product")
        tapText(shop, "Size")
        onScreen(shop, "product-tier")
        assertTrue(texts(shop).containsAll(listOf("Medium", "Large")))
        tapText(shop, "Large")
        onScreen(shop, "product-large")
        // the app formats prices in the language last chosen (a test before this one may have chosen Greek)
        assertTrue(texts(shop).toString(), texts(shop).any { it.contains(Regex("11[.,]50")) })
    }

    @Test
    fun theShopsFavouriteToggleAddsItToTheUsersFavourites() {
        val shop = openCornerPizza()
        tap(shown(shop, R.id.addFavoriteLottie))
        val uid = backend.Backend.state.users.values.first { it.get("email").asString == "demo@example.com" }.get("id").asLong
        assertEquals(setOf(101L), backend.Backend.state.favouritesOf(uid).toSet())
        assertTrue(shown(shop, R.id.addFavoriteLottie).isSelected)
    }

    /** The bundle offer's page lists its tiers; a pizza chosen in each tier's sheet (its page's add) fills it, and the offer goes to the app's and the server's cart (at the server's price). */
    @Test
    fun theBundleOffersTiersFilledPutTheOfferInTheAppsAndTheServersCart() {
        val shop = openCornerPizza()
        assertTrue(reveal(shop, "Two pizzas"))
        tapText(shop, "Two pizzas")
        onScreen(shop, "offer")
        listOf("First pizza" to "Margherita", "Second pizza" to "Pepperoni").forEach { (tier, pizza) ->
            tapText(shop, texts(shop).first { it.endsWith(tier) })
            onScreen(shop, "offer-tier")
            tapText(shop, pizza)
            tap(views(views(shop.window.decorView).last { it.id == R.id.addOfferButton && it.isShown }).first { it.hasOnClickListeners() })
        }
        assertTrue(texts(shop).toString(), texts(shop).containsAll(listOf("Margherita: Medium", "Pepperoni: Medium")))
        // a filled tier's pizza is in bold
        val filled = (views(shop.window.decorView).first { it is TextView && it.text.toString() == "Margherita: Medium" } as TextView).text
        assertTrue((filled as? android.text.Spanned)?.getSpans(0, filled.length, android.text.style.StyleSpan::class.java)?.any { it.style == android.graphics.Typeface.BOLD } == true)
        tap(shown(shop, R.id.quantityViewAddToCart))
        // the offer's line takes the server's validated price (15.00 the two pizzas)
        assertEquals(listOf(501L to 15.0), ServiceAccessor.cartUseCaseAccessor.cartOffers.map { it.offer?.id to it.totalPrice })
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items")
        assertEquals(listOf("p-margherita", "p-pepperoni"), stored.map { it.asJsonObject.getAsJsonObject("data").get("product_id").asString }.sorted())
    }

    /** Shop 102's quinoa bowl needs a dressing: adding it without one opens the dressing's choices and puts nothing in the cart. */
    @Test
    fun aRequiredTierLeftEmptyOpensItsChoicesInsteadOfAddingTheProduct() {
        val shop = openShop("Green Bowl")
        assertTrue(reveal(shop, "Quinoa bowl"))
        tapText(shop, "Quinoa bowl")
        onScreen(shop, "product-quinoa")
        // a price that depends on the choices starts with "From", spaced
        assertTrue(texts(shop).toString(), "From 8.40 €" in texts(shop))
        tap(shown(shop, R.id.quantityViewAddToCart))
        onScreen(shop, "product-required")
        assertTrue(texts(shop).toString(), texts(shop).containsAll(listOf("Lemon", "Honey mustard")))
        assertEquals(emptyList<Any>(), ServiceAccessor.cartUseCaseAccessor.cartProducts)
    }

    /** A product's comment row opens the comments sheet; the comment typed there is on the product's line in the app's and the server's cart. */
    @Test
    fun aCommentTypedForAProductIsOnItsLineInTheAppsAndTheServersCart() {
        val shop = openCornerPizza()
        assertTrue(reveal(shop, "Margherita"))
        tapText(shop, "Margherita")
        val row = shop.getString(R.string.menu_item_collapsed_comment_empty_title)
        assertTrue(reveal(shop, row))
        tapText(shop, row)
        (shown(shop, R.id.commentEditText) as EditText).setText("No basil")
        UserSteps.settle(1)
        onScreen(shop, "product-comment")
        tap(views(shown(shop, R.id.productAddCommentButton)).first { it.hasOnClickListeners() })
        tap(shown(shop, R.id.quantityViewAddToCart))
        assertEquals(listOf("No basil"), ServiceAccessor.cartUseCaseAccessor.cartProducts.map { it.comment })
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items")
        assertEquals("No basil", stored.single().asJsonObject.getAsJsonObject("attributes").get("comment").asString)
    }

    /** Tapping the product page's image (loaded from the server) opens the image screen, which shows it. */
    @Test
    fun aProductsImageOpensTheImageScreenShowingIt() {
        val shop = openCornerPizza()
        assertTrue(reveal(shop, "Margherita"))
        tapText(shop, "Margherita")
        onScreen(shop, "product-with-image")
        generateSequence { shadowOf(shop).nextStartedActivity }.toList()
        tap(views(shown(shop, R.id.productImageView)).first { it.hasOnClickListeners() })
        val intent = generateSequence { shadowOf(shop).nextStartedActivity }.last()
        assertEquals(ImageActivity::class.java.name, intent.component?.className)
        val image = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        UserSteps.settle()
        onScreen(image, "product-image")
        assertTrue(image.findViewById<ImageView>(R.id.image_view).let { it.isShown && it.drawable is android.graphics.drawable.BitmapDrawable })
    }

    /** The group offer's status at the shop on the server (null: no reservation there). */
    private fun status(shop: Long) = backend.Backend.state.jalnetecs.values.single().getAsJsonArray("offers").map { it.asJsonObject }
        .firstOrNull { it.get("shop_id").asLong == shop }?.get("status_text")?.asString

    /** Home's group offer sheet: Corner Pizza picked in its list opens with the offer accepted at once. Returns home and the shop. */
    private fun acceptGroupOfferAtCornerPizza(): Pair<FragmentActivity, FragmentActivity> {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        UserSteps.settle()
        var pick: View = views(UserSteps.roots(home).last()).first { it is TextView && it.text.toString() == "Corner Pizza" }
        while (pick.parent !is RecyclerView) pick = pick.parent as View
        tap(pick.findViewById(R.id.clickableView))
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.last()
        val shop = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        UserSteps.settle()
        assertEquals("Accepted", status(101))
        return home to shop as FragmentActivity
    }

    /** The group offer from home: the shop picked in its list keeps the offer (accepted at once); another shop opened from its card asks first, and declining it there drops that shop. */
    @Test
    fun theGroupOfferIsAcceptedAtTheShopPickedFromItsListAndDeclinedAtAnother() {
        val (home, _) = acceptGroupOfferAtCornerPizza()
        val shop = openShop("Green Bowl", from = home)
        onScreen(shop, "group-offer-confirmation")
        tap(views(shown(shop, R.id.reject_button)).first { it.hasOnClickListeners() })
        assertEquals(null, status(102))
    }

    /** The offer accepted at a shop runs out there (the app's timer, on the main looper's clock): the expiry declines it at that shop on the server and the shop shows the expired sheet, which its button closes. */
    @Test
    fun theGroupOfferAcceptedAtAShopShowsTheExpiredSheetWhenItsTimeRunsOut() {
        val (_, shop) = acceptGroupOfferAtCornerPizza()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600))
        UserSteps.settle()
        onScreen(shop, "group-offer-expired")
        assertTrue(texts(shop).toString(), texts(shop).containsAll(listOf(shop.getString(R.string.jalnetec_expired_title), shop.getString(R.string.jalnetec_expired_description))))
        assertEquals(null, status(101))
        tap(views(shown(shop, R.id.jalnetecExpiredBtn)).first { it.hasOnClickListeners() })
        assertEquals(listOf<Any>(), shop.supportFragmentManager.fragments.filterIsInstance<JalnetecExpiredBottomSheet>())
    }

    @Test
    fun theLaunchersGroupOfferShowsItsShopsOnHome() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        UserSteps.settle()
        onScreen(home, "group-offer")
        val sheet = home.supportFragmentManager.fragments.single { it is JalnetecShopListBottomSheet } as JalnetecShopListBottomSheet
        assertTrue(sheet.requireDialog().isShowing)
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Corner Pizza", "Green Bowl")))
    }

    @Test
    fun theShopsSearchBarFindsAProductInTheShop() {
        val shop = openCornerPizza()
        assertTrue(reveal(shop, "Search the menu"))
        var bar = shown(shop, R.id.view_search_bar)
        while (!bar.hasOnClickListeners()) bar = bar.parent as View
        tap(bar)
        val search = shop.supportFragmentManager.fragments.filterIsInstance<CatalogSearchFragment>().single()
        val field = shown(shop, R.id.customSearchViewSearch) as EditText
        field.setText("pepp")
        UserSteps.settle(4)
        field.onEditorAction(field.imeOptions)
        UserSteps.settle()
        onScreen(shop, "shop-search")
        assertTrue(UserSteps.texts(search.requireView()).toString(), "Pepperoni" in UserSteps.texts(search.requireView()))
    }

    /** Corner Market (a grocery shop) from its home card: an aisle's tile in its category grid opens the aisle's products (ExploreCategoryFragmentNew), whose quick add fills the app's and the server's cart. */
    @Test
    fun aGroceryShopsAisleQuickAddPutsTheProductInTheAppsAndTheServersCart() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        assertTrue(reveal(home, "Corner Market"))
        val shop = openShop("Corner Market", from = home)
        onScreen(shop, "market")
        assertTrue(reveal(shop, "Dairy"))
        tap(views(shop.window.decorView).first { it.id == R.id.groceries_category_name && it.isShown && (it as TextView).text.toString() == "Dairy" }.parent as View)
        onScreen(shop, "aisle")
        assertTrue(texts(shop).toString(), reveal(shop, "Fresh milk 1L"))
        tap(row(shop, "Fresh milk 1L").findViewById<View>(R.id.quick_add_image_view_compact).also { assertTrue(it.isShown && it.width > 0) })
        onScreen(shop, "aisle-added")
        assertTrue(ServiceAccessor.cartUseCaseAccessor.cartProducts.any { it.productId == "g-milk" && it.quantity == 1 })
        val stored = backend.Backend.state.carts.values.single()[201L]!!.getAsJsonArray("items")
        assertEquals("g-milk", stored.single().asJsonObject.getAsJsonObject("data").get("product_id").asString)
    }

    /** The header's rating opens the shop's ratings: its older ratings are the reviews the stand-in keeps of the shop. */
    @Test
    fun theHeadersRatingOpensTheShopsRatingsWithItsReviews() {
        val shop = openCornerPizza()
        tap(shown(shop, R.id.small_header_rating_container))
        onScreen(shop, "ratings")
        tap(views(shown(shop, R.id.ratings_button_older)).first { it.hasOnClickListeners() })
        onScreen(shop, "ratings-reviews")
        listOf("Maria", "Thin crust, hot on arrival.", "Nikos", "Good pizza, a little late.").forEach { assertTrue(it, reveal(shop, it)) }
    }

    /** The shop's info button, then Details in its sheet: the shop's hours, address and payment methods. */
    @Test
    fun theShopsInfoOpensItsDetailsWithHoursAddressAndPaymentMethods() {
        val shop = openCornerPizza()
        tap(shown(shop, R.id.toolbarInfoBtn))
        onScreen(shop, "info")
        tapText(shop, shop.getString(R.string.shop_info_selection_details))
        onScreen(shop, "details")
        val details = listOf(shop.getString(R.string.friday), "12:00 - 01:00", "Kerkyras 3", shop.getString(R.string.restaurant_details_cash))
        assertTrue(texts(shop).toString(), texts(shop).containsAll(details))
    }

    private fun themed() = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    /** The shop's previous orders row, recycled from an order with products to one whose products the server left out: it shows and opens that order. */
    @Test
    fun aRecycledPreviousOrderRowShowsAndOpensTheOrderItIsBoundTo() {
        val orders = listOf(DomainUserOrder(id = 1, price = 8.5, products = listOf(DomainUserOrderProduct(name = "Margherita", quantity = 1, price = 8.5))),
            DomainUserOrder(id = 2, price = 12.0))
        val opened = mutableListOf<Long>()
        val adapter = PreviousOrdersAdapter(orders) { order, _ -> opened += order.id }
        val row = adapter.onCreateViewHolder(themed(), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertTrue(UserSteps.texts(row.itemView).toString(), UserSteps.texts(row.itemView).any { it.contains(Regex("12[.,]00")) })
        shadowOf(Looper.getMainLooper()).idle() // the row's tap listener is set on the main thread
        Thread.sleep(ClickThrottle.THROTTLE_DURATION_MILLIS + 1) // past the click throttle of an earlier tap
        row.itemView.performClick()
        assertEquals(listOf(2L), opened)
    }

    /** A snack asked for while its screen has no container shows nothing, and the next one (a target's or the maximum quantity's) still shows. */
    @Test
    fun aSnackAskedForWithoutItsContainerDoesNotKeepTheNextOneFromShowing() {
        val target = themed()
        val snacks = SnackBarController()
        val added = ButtonState.ActionButton(ViewTextString("Added"), ButtonState.ButtonType.SUCCESS)
        snacks.handleTargetEvents(added, null, target.context)
        snacks.handleTargetEvents(added, target, target.context)

        val limit = themed()
        val alerts = SnackBarController()
        alerts.onCartValidationMaximumQuantityEvent(ViewTextString("At most 3"), null, limit.context)
        alerts.onCartValidationMaximumQuantityEvent(ViewTextString("At most 3"), limit, limit.context)
        assertEquals(listOf(1, 1), listOf(target, limit).map { views(it).filterIsInstance<SnackView>().count() })
    }
}

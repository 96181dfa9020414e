/*
 * Drives home, search, address and Food-tab screens under Robolectric against backend.Backend.
 * Each test starts that backend, points RetrofitProvider at it, launches the app through
 * UserSteps.start, and the backend is stopped after every test. Steps act as a finger would: they
 * find a shown view by id or text in a depth-first walk, climb to the ancestor that takes clicks,
 * click it, and call UserSteps.settle before looking again. An activity the app starts is not run
 * by Robolectric, so a test takes the started intent, builds that activity itself, and hands its
 * result back with receiveResult. Compose screens are read and driven through the semantics nodes
 * of every window the app has open, and onScreen is a hook that subclasses override to see each
 * step.
 */
package launcher

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import com.bribenor.data.database.LocalDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchV3Fragment
import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Browsing as a user does it from the start: home's search bar (LauncherHeaderView → LauncherPresenter's GlobalSearch
 * command → the activity's ComponentCommandsDelegate) opens the search screen; a searched term shows its shop; a typed
 * term shows the stand-in's suggestions, a tapped one searches; a cleared field shows the recent terms, a tapped one
 * searches again. The
 * address header opens HomeAddressBottomSheet: a chosen address is the one home delivers to; "add address" goes
 * through AddressActivity's screens (search, verification, pin) to a new address the stand-in holds and home follows;
 * a row's delete asks with the sheet's title and question and, confirmed, removes the address from the stand-in. On
 * the Food tab, a cuisine chosen in the filters sheet (FiltersBottomSheet) and applied narrows the tab's list.
 * Back from the search screen, home's tab bar shows its three tabs again.
 */
@RunWith(RobolectricTestRunner::class)
open class BrowseScreensTest {
    /** Sees each screen after each step (screenshots); nothing by default. */
    protected open fun onScreen(activity: android.app.Activity, name: String) {}

    /**
     * Runs after every test, failed ones included, so each test's own backend.Backend.start begins
     * from a stopped backend.
     */
    @After
    fun stopBackend() = backend.Backend.stop()

    /**
     * Lazy pre-order walk: the view first, then each child's subtree in index order, so first { }
     * stops at the earliest match without visiting the rest of the tree.
     */
    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    @Test
    fun homesSearchBarOpensTheSearchScreen() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        // isShown keeps hidden copies of the id out of the match; first throws
        // NoSuchElementException when no shown search bar exists.
        views(home.window.decorView).first { it.id == R.id.searchbar && it.isShown }.performClick()
        UserSteps.settle()
        // The fragment list goes into the failure message, so a failed run shows which fragments
        // were present instead.
        assertTrue(home.supportFragmentManager.fragments.toString(), home.supportFragmentManager.fragments.any { it is SearchV3Fragment && it.isVisible })
        // drawn as a display does each frame, the slide over home ends and home's view goes; back on home, its tab bar
        // shows its three tabs again
        val root = home.window.decorView
        repeat(3) { root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))); UserSteps.settle(2) }
        // Back pops the search screen off home; the tab bar check below only passes once home's
        // own views are shown again.
        home.onBackPressed()
        UserSteps.settle()
        // Only a shown BottomNavigationView counts, so a hidden one elsewhere in the tree cannot
        // satisfy the count of 3.
        val bar = views(home.window.decorView).filterIsInstance<com.google.android.material.bottomnavigation.BottomNavigationView>().first { it.isShown }
        assertEquals(3, bar.menu.size())
    }

    @Test
    fun aSearchedTermShowsItsShopInTheResults() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        views(home.window.decorView).first { it.id == R.id.searchbar && it.isShown }.performClick()
        UserSteps.settle()
        // The search screen's own field, found only after the click above has shown it.
        val field = views(home.window.decorView).first { it.id == R.id.customSearchViewSearch && it.isShown } as android.widget.EditText
        field.setText("margherita")
        UserSteps.settle(4)
        // Passing the field's own imeOptions as the action code is what the keyboard's action key
        // sends, so the field's editor-action listener runs the search.
        field.onEditorAction(field.imeOptions)
        UserSteps.settle()
        assertTrue(UserSteps.texts(home.window.decorView).toString(), "Corner Pizza" in UserSteps.texts(home.window.decorView))
    }

    /**
     * Home's search bar tapped by a finger: the search screen's field. A touch puts a device's window in touch mode (a
     * cleared focus then goes nowhere, where the host's window, never touched, gives it back to the field and the app
     * reruns its autocomplete over a search just started).
     */
    private fun searchField(home: FragmentActivity): EditText {
        // getViewRootImpl is a hidden View method, so it is reached by reflection; its result is
        // the window's root object, not a View.
        val root = android.view.View::class.java.getMethod("getViewRootImpl").invoke(home.window.decorView)
        // ensureTouchModeLocally is private on that object, so it is made accessible first; true
        // puts the window in touch mode before the tap.
        root.javaClass.getDeclaredMethod("ensureTouchModeLocally", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(root, true)
        views(home.window.decorView).first { it.id == R.id.searchbar && it.isShown }.performClick()
        UserSteps.settle()
        return views(home.window.decorView).first { it.id == R.id.customSearchViewSearch && it.isShown } as EditText
    }

    /** The search list's row (suggestion or recent term) titled with the text, once shown (the app asks after a delay). */
    private fun searchRow(home: FragmentActivity, text: String): View {
        // A lambda, not a value: each call walks the tree again, because the rows appear only
        // after the app's delayed request.
        val title = { views(home.window.decorView).firstOrNull { it.id == R.id.search_term_title && it.isShown && (it as android.widget.TextView).text.toString() == text } }
        UserSteps.waitUntil { title() != null }
        // Still absent after waitUntil, the test fails with every text on screen as its message.
        var r = title() ?: error(UserSteps.texts(home.window.decorView).toString())
        // Climbs to the RecyclerView's direct child, the whole row; with no RecyclerView ancestor
        // the cast fails once the parent is no longer a View.
        while (r.parent !is RecyclerView) r = r.parent as View
        return r
    }

    /** Search results show the shop, and no suggestion or recent row. */
    private fun searchResultsShow(home: FragmentActivity, shop: String) = assertTrue(UserSteps.texts(home.window.decorView).toString(),
        shop in UserSteps.texts(home.window.decorView) && views(home.window.decorView).none { it.id == R.id.search_term_title && it.isShown })

    @Test
    fun aTypedTermShowsSuggestionsAndATappedOneSearchesIt() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        val field = searchField(home)
        field.setText("piz")
        // "piz" is expected to bring a suggestion titled with the shop's name.
        searchRow(home, "Corner Pizza")
        onScreen(home, "suggestions-piz")
        field.setText("marg")
        // Tapping the "Margherita" suggestion must both fill the field with it and run the search,
        // as the two checks below require.
        searchRow(home, "Margherita").performClick()
        UserSteps.settle()
        onScreen(home, "suggestion-searched")
        assertEquals("Margherita", field.text.toString())
        searchResultsShow(home, "Corner Pizza")
    }

    @Test
    fun recentSearchesShowTheirTermsAndATappedOneSearchesAgain() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        val field = searchField(home)
        // Both terms are searched with the keyboard's action key, so each should be kept as a
        // recent term.
        for (term in listOf("margherita", "green")) {
            field.setText(term)
            UserSteps.settle(4)
            field.onEditorAction(field.imeOptions)
            UserSteps.settle()
        }
        // The close button empties the field, which switches the list from results to recent
        // terms.
        views(home.window.decorView).first { it.id == R.id.customSearchViewCloseBtn && it.isShown }.performClick()
        // Waits until "green" is shown before taking the "margherita" row, so both recent terms
        // are present.
        searchRow(home, "green")
        val margherita = searchRow(home, "margherita")
        onScreen(home, "recent-searches")
        margherita.performClick()
        UserSteps.settle()
        onScreen(home, "recent-searched")
        assertEquals("margherita", field.text.toString())
        searchResultsShow(home, "Corner Pizza")
    }

    @Test
    fun aRecentTermsDeleteIconRemovesItFromTheListAndTheApp() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        val field = searchField(home)
        field.setText("green")
        UserSteps.settle(4)
        field.onEditorAction(field.imeOptions)
        UserSteps.settle()
        // Reads the recent-search table straight from the app's database: the query runs on the io
        // scheduler and blockingGet holds the test until the list arrives. It is a lambda so it
        // can be read again after the delete.
        val kept = { LocalDatabase.getDatabase(home).globalRecentSearchesDao().getAllRecentTerms().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet().map { it.termName } }
        // Before deleting, the term must be stored, or the later absence check would prove
        // nothing.
        assertTrue(kept().toString(), "green" in kept())
        views(home.window.decorView).first { it.id == R.id.customSearchViewCloseBtn && it.isShown }.performClick()
        val delete = searchRow(home, "green").findViewById<View>(R.id.delete_recent_search_icon)
        // A shown icon with a nonzero size is one a finger could reach, unlike a zero-sized view
        // that still accepts performClick.
        assertTrue(delete.isShown && delete.width > 0 && delete.height > 0)
        delete.performClick()
        UserSteps.settle()
        onScreen(home, "recent-deleted")
        assertTrue(views(home.window.decorView).none { it.id == R.id.search_term_title && it.isShown && (it as android.widget.TextView).text.toString() == "green" })
        // Checks the table as well as the list, so a row hidden only on screen does not pass.
        assertTrue(kept().toString(), "green" !in kept())
    }

    /** A shop's search (CatalogSearchFragment) that matches nothing says so. */
    @Test
    fun aShopsSearchWithNoMatchSaysSo() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        // Matches the shop card's title anywhere in home's tree, re-read on each call as the lists
        // scroll.
        val card = { views(home.window.decorView).firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == "Corner Pizza" } }
        // Each round scrolls every list down by 150 pixels until the card's title is shown.
        UserSteps.waitUntil({ views(home.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 150) } }) { card() != null }
        // The title itself does not take clicks, so the click goes to its nearest clickable
        // ancestor.
        card()!!.let { var t = it; while (!t.isClickable) t = t.parent as View; t }.performClick()
        UserSteps.settle()
        // The intent home started on that click; the shop screen is then built from its class
        // name, whatever shop activity the app chose.
        val intent = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        val shop = org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent).setup().get() as FragmentActivity
        UserSteps.settle()
        val bar = { views(shop.window.decorView).firstOrNull { it.id == R.id.view_search_bar && it.isShown } }
        UserSteps.waitUntil({ views(shop.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 150) } }) { bar() != null }
        // Here the climb stops at the first view with a click listener, which may differ from the
        // first clickable one.
        bar()!!.let { var t = it; while (!t.hasOnClickListeners()) t = t.parent as View; t }.performClick()
        UserSteps.settle()
        val field = shown(shop.window.decorView, R.id.customSearchViewSearch) as EditText
        field.setText("zzzz")
        UserSteps.settle(4)
        field.onEditorAction(field.imeOptions)
        UserSteps.settle()
        onScreen(shop, "shop-search-no-match")
        // The expected words come from the app's own string resource, so the check follows the
        // current locale's text.
        assertTrue(UserSteps.texts(shop.window.decorView).toString(), shop.getString(R.string.restaurant_search_no_results) in UserSteps.texts(shop.window.decorView))
    }

    /** Home shows the served feed in order below the in-app notice (shown once): the greeting banner, then the shop cards. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun homesFeedShowsItsGreetingThenTheShopsBelowTheNotice() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        onScreen(home, "home")
        // Each text must belong to exactly one shown TextView (single throws otherwise) that has a
        // visible area; the rectangle is in window coordinates.
        fun at(text: String) = android.graphics.Rect().also { r ->
            assertTrue(text, views(home.window.decorView).single { it is android.widget.TextView && it.isShown && it.text.toString() == text }.getGlobalVisibleRect(r))
        }
        val (notice, greeting, shop) = listOf("Thanks for joining.", "Hello Demo", "Corner Pizza").map { at(it) }
        // Each block's bottom at or above the next one's top means the three are stacked in order
        // without overlapping.
        assertTrue("$notice $greeting $shop", notice.bottom <= greeting.top && greeting.bottom <= shop.top)
    }

    /** The tabs' tooltip that home shows on the app's first run, tapped, opens the tab it names (Food). */
    @Test
    fun aTappedTabTooltipOpensItsTab() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        // The tooltip must already be shown right after start, with no step before it.
        val tooltip = views(home.window.decorView).first { it is TooltipV2View && it.isShown }
        onScreen(home, "tab-tooltip")
        UserSteps.tap(shown(tooltip, R.id.tooltipContainerView))
        // The selected item id of the bottom bar is the Food menu item's id once its tab is open.
        assertEquals(R.id.food, views(home.window.decorView).filterIsInstance<com.google.android.material.bottomnavigation.BottomNavigationView>().first { it.isShown }.selectedItemId)
    }

    /**
     * Taps the home header's address area and returns the root view of the address sheet's dialog
     * window.
     */
    private fun addressSheet(home: FragmentActivity): View {
        views(home.window.decorView).first { it.id == R.id.address_clickable_area && it.isShown }.performClick()
        UserSteps.settle()
        // single fails if no sheet or more than one is open; dialog!! requires the sheet to be
        // showing as a dialog.
        return home.supportFragmentManager.fragments.filterIsInstance<HomeAddressBottomSheet>().single().dialog!!.window!!.decorView
    }

    /** The sheet's row that shows the text. */
    private fun row(sheet: View, text: String): View {
        // Shown state is not checked here: the first TextView in the sheet with exactly that text
        // is taken.
        var r = views(sheet).first { it is android.widget.TextView && it.text.toString() == text }
        while (r.parent !is RecyclerView) r = r.parent as View
        return r
    }

    @Test
    fun aChosenAddressIsWhereHomeDelivers() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        // The click goes to the row's container view, not to the row as a whole.
        row(addressSheet(home), "Archimidous, 5").findViewById<View>(R.id.addressItemBottomSheetContainer).performClick()
        UserSteps.settle()
        assertTrue(UserSteps.texts(home.window.decorView).containsAll(listOf("Delivering to Pangrati", "Archimidous 5")))
        // The chosen row's address must be the one the cart delivers to; its id is 12.
        assertEquals(12L, CartManager.getInstance().getSelectedAddress()?.id)
    }

    private fun shown(root: View, id: Int) = views(root).first { it.id == id && it.isShown }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the Food page shows both shops
    fun aCuisineChosenInTheFiltersSheetNarrowsTheFoodTab() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        shown(home.window.decorView, R.id.food).performClick()
        UserSteps.settle()
        onScreen(home, "food")
        // the Food page (ViewPager2 keeps the other pages laid out beside it)
        val filters = views(home.window.decorView).first { it.id == R.id.filters_container && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }
        // findViewById also matches the view itself, so the climb ends at the first ancestor
        // holding the shop list, which is the Food page.
        var page = filters; while (page.findViewById<View>(R.id.recycler_view_shops) == null) page = page.parent as View
        val list = page.findViewById<View>(R.id.recycler_view_shops)
        assertTrue(UserSteps.texts(list).toString(), UserSteps.texts(list).containsAll(listOf("Corner Pizza", "Green Bowl")))
        filters.let { var t = it; while (!t.isClickable) t = t.parent as View; t }.performClick()
        UserSteps.settle()
        // The first root is the activity's window; the filters sheet is the first other window
        // that has an apply button.
        val sheet = UserSteps.roots(home).drop(1).first { r -> views(r).any { it.id == R.id.apply_button } }
        onScreen(home, "filters")
        views(sheet).first { it is android.widget.TextView && it.isShown && it.text.toString() == "Salads" }.let { var t = it; while (!t.isClickable) t = t.parent as View; t }.performClick()
        UserSteps.settle()
        // The apply button's click listener may sit on a view inside it, so the first view in it
        // that has one takes the click.
        shown(sheet, R.id.apply_button).let { b -> views(b).first { it.hasOnClickListeners() } }.performClick()
        UserSteps.settle()
        onScreen(home, "filtered")
        assertTrue(UserSteps.texts(list).toString(), "Green Bowl" in UserSteps.texts(list) && "Corner Pizza" !in UserSteps.texts(list))
        // the chosen filters' chips stand above the shops
        val y = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        assertTrue(y(views(list).first { it is SelectedFiltersView && it.isShown }) < y(views(list).first { it is android.widget.TextView && it.text.toString() == "Green Bowl" }))
    }

    @Test
    fun anAddedAddressIsWhereHomeDelivers() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        views(addressSheet(home)).first { it.id == R.id.add_address_button }.let { b -> views(b).first { it.hasOnClickListeners() } }.performClick()
        UserSteps.settle()
        val intent = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        // Built from home's started intent, so AddressActivity gets the same extras the app passed
        // it.
        val screen = org.robolectric.Robolectric.buildActivity(AddressActivity::class.java, intent).setup().get()
        UserSteps.settle()
        val root = screen.window.decorView
        onScreen(screen, "address-input")
        // the address screen says what it asks for (its title, set where its views are set up)
        assertTrue(UserSteps.texts(root).toString(), screen.getString(R.string.home_delivery_without_selected_address) in UserSteps.texts(root))
        (shown(root, R.id.customSearchViewSearch) as EditText).apply { requestFocus(); setText("Fokionos") }
        UserSteps.settle()
        // The title is clicked through its clickable ancestor, which picks the suggestion and
        // moves on to verification.
        shown(root, R.id.addressTitleTextView).let { var t = it; while (!t.isClickable) t = t.parent as View; t }.performClick()
        UserSteps.settle()
        onScreen(screen, "address-verification")
        // the suggestion has no street number: verification asks for one and does not go on without it
        shown(root, R.id.address_verification_button_confirm).let { b -> views(b).first { it.hasOnClickListeners() } }.performClick()
        UserSteps.settle()
        // After confirming without a number, the verification fragment is still the visible one.
        assertTrue(screen.supportFragmentManager.fragments.any { it is AddressVerificationFragment && it.isVisible })
        (views(shown(root, R.id.address_verification_view_number)).first { it is EditText } as EditText).setText("7")
        shown(root, R.id.address_verification_button_confirm).let { b -> views(b).first { it.hasOnClickListeners() } }.performClick()
        UserSteps.settle()
        onScreen(screen, "address-pin")
        shown(root, R.id.confirm_button).let { b -> views(b).first { it.hasOnClickListeners() } }.performClick()
        UserSteps.settle()
        // The address must exist in the backend's state with exactly the street and number typed.
        assertTrue(backend.Backend.state.addresses.values.any { it.get("street").asString == "Fokionos" && it.get("street_number").asString == "7" })
        // Hands AddressActivity's result code and intent back to home as the result of the intent
        // it started, as the system would when the screen closed.
        org.robolectric.Shadows.shadowOf(home).receiveResult(intent, org.robolectric.Shadows.shadowOf(screen).resultCode, org.robolectric.Shadows.shadowOf(screen).resultIntent)
        UserSteps.settle()
        assertTrue(UserSteps.texts(home.window.decorView).toString(), "Fokionos 7" in UserSteps.texts(home.window.decorView))
        assertEquals("Fokionos", CartManager.getInstance().getSelectedAddress()?.street)
    }

    @Test
    fun aDeletedAddressLeavesTheStandIn() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        val other = row(addressSheet(home), "Archimidous, 5")
        // A long press on the row reveals its delete action, which the next step clicks.
        other.findViewById<View>(R.id.addressItemBottomSheetContainer).performLongClick()
        UserSteps.settle()
        other.findViewById<View>(R.id.bottomSheetAddressDeleteView).performClick()
        UserSteps.settle()
        onScreen(home, "remove-address-sheet")
        // The delete question's window is found through its remove button; rootView limits the
        // title and subtitle lookups to that window.
        val sheet = UserSteps.find(home) { it.id == R.id.removeAddressButton }!!.rootView
        assertEquals(listOf("Remove address", "Do you want to remove this address?"), listOf(R.id.titleTextView, R.id.subtitleTextView).map { sheet.findViewById<android.widget.TextView>(it).text.toString() })
        // The shown remove button is searched in every window of home, and the click goes to the
        // view inside it that has a listener.
        UserSteps.roots(home).flatMap { views(it).toList() }.first { it.id == R.id.removeAddressButton && it.isShown }.let { b -> views(b).first { it.hasOnClickListeners() } }.performClick()
        UserSteps.settle()
        // Only address 11 remains after the row with address 12 is removed.
        assertEquals(setOf(11L), backend.Backend.state.addresses.keys)
    }

    /** The Compose windows' semantics nodes (merged), each window drawn first as a display draws it. */
    private fun composeNodes(): List<SemanticsNode> {
        // Reads the window manager's list of every root view by reflection, from its private
        // mViews field.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>)
            .filter { it.context.applicationContext === org.robolectric.RuntimeEnvironment.getApplication() }
        // Each sized window is drawn into a throwaway bitmap first so its Compose content is laid
        // out; a window that fails to draw is skipped, not fatal.
        windows.filter { it.width > 0 && it.height > 0 }.forEach { runCatching { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) } }
        // Each RootForTest view is a Compose root; merging folds child texts into their clickable
        // parent, so one node holds both its text and its click.
        return windows.flatMap { views(it).filterIsInstance<RootForTest>().toList() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /** A finger on the Compose element showing the text. */
    private fun tapText(text: String) {
        // A prefix match on any of the node's texts; last takes the match from the window listed
        // last, and an empty result throws NoSuchElementException.
        composeNodes().last { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.startsWith(text) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        UserSteps.settle()
    }

    /** Text typed into the screen's n-th editable Compose field. */
    private fun type(n: Int, text: String) {
        // Only enabled fields with a set-text action are counted, so n indexes those in order; an
        // n past the last throws.
        composeNodes().filter { it.config.contains(SemanticsActions.SetText) && !it.config.contains(SemanticsProperties.Disabled) }[n]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        UserSteps.settle()
    }

    /** The remote flag as Firebase delivers it (its server can't be had here): a default of the key RemoteConfigFlags reads. */
    private fun addressFlowUi(ui: RemoteConfigFlags.AddressFlowUi) {
        // The flag is set as a Remote Config default under the key RemoteConfigFlags reads, not
        // fetched from a server.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("address_flow_ui" to ui.value))
        // Setting defaults completes asynchronously, so the test waits until RemoteConfigFlags
        // reports the new value.
        UserSteps.waitUntil { RemoteConfigFlags.instance.getAddressFlowUi() == ui }
    }

    @Test
    fun anAddressAddedThroughTheComposeScreensNeedsAPhoneAndIsWhereHomeDelivers() {
        addressFlowUi(RemoteConfigFlags.AddressFlowUi.COMPOSE)
        try {
            RetrofitProvider.baseUrl = backend.Backend.start()
            val home = UserSteps.start() as FragmentActivity
            views(addressSheet(home)).first { it.id == R.id.add_address_button }.let { b -> views(b).first { it.hasOnClickListeners() } }.performClick()
            UserSteps.settle()
            val intent = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
            // With the COMPOSE flag, the add button must open the Compose address activity rather
            // than AddressActivity.
            assertEquals(AddressComposeActivity::class.java.name, intent.component?.className)
            val screen = org.robolectric.Robolectric.buildActivity(AddressComposeActivity::class.java, intent).setup().get()
            UserSteps.settle()
            onScreen(screen, "compose-address-add")
            // Tapping the search placeholder opens the input that type(0, …) then fills.
            tapText(screen.getString(R.string.address_search_placeholder))
            type(0, "Fokionos")
            onScreen(screen, "compose-address-suggestions")
            tapText("Fokionos")
            // the suggestion has no street number: verification asks for one and does not go on without it
            tapText(screen.getString(R.string._continue))
            onScreen(screen, "compose-address-verification")
            val error = screen.getString(R.string.address_verification_error_text)
            // The error has to be both present as a content description and not hidden from
            // accessibility, so a hidden copy does not count.
            assertTrue(composeNodes().any { n -> error in n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } && !n.config.contains(SemanticsProperties.HideFromAccessibility) })
            type(1, "7")
            tapText(screen.getString(R.string._continue))
            onScreen(screen, "compose-address-pin")
            tapText(screen.getString(R.string.address_confirm))
            assertTrue(backend.Backend.state.addresses.values.any { it.get("street").asString == "Fokionos" && it.get("street_number").asString == "7" })
            org.robolectric.Shadows.shadowOf(home).receiveResult(intent, org.robolectric.Shadows.shadowOf(screen).resultCode, org.robolectric.Shadows.shadowOf(screen).resultIntent)
            UserSteps.settle()
            assertTrue(UserSteps.texts(home.window.decorView).toString(), "Fokionos 7" in UserSteps.texts(home.window.decorView))
            assertEquals("Fokionos", CartManager.getInstance().getSelectedAddress()?.street)
            // its details screen (the list's edit) names each field it asks for
            val details = org.robolectric.Robolectric.buildActivity(AddressComposeActivity::class.java, AddressComposeActivity.getIntent(home, AddressAction.Edit(CartManager.getInstance().getSelectedAddress(), true), intArrayOf(), "")).setup().get()
            UserSteps.settle()
            onScreen(details, "compose-address-details")
            // Only the details window's nodes are read here, without drawing, so text from any
            // other window cannot match.
            val shown = views(details.window.decorView).filterIsInstance<RootForTest>().toList().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
            assertTrue(shown.toString(), shown.containsAll(listOf(R.string.address_floor_hint, R.string.address_doorbell_hint, R.string.address_phone_hint).map { details.getString(it) }))
            // floor and doorbell given but no phone: the details are not saved; with a phone they are
            val floorSaved = { backend.Backend.state.addresses.values.any { a -> a.get("floor")?.takeIf { it.isJsonPrimitive }?.asString == "3" } }
            // On the details screen the editable fields are floor, doorbell and phone, in that
            // order.
            type(0, "3")
            type(1, "Papadopoulos")
            // Emptying the phone field is what keeps the details from being saved on this first
            // continue.
            type(2, "")
            tapText(details.getString(R.string._continue))
            assertTrue("saved without a phone", !floorSaved())
            type(2, "6912345678")
            tapText(details.getString(R.string._continue))
            assertTrue(floorSaved())
        } finally {
            // Puts the flag back to VIEW even when an assertion above fails.
            addressFlowUi(RemoteConfigFlags.AddressFlowUi.VIEW)
        }
    }
}

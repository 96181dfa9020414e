package launcher

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di2.JalnetecApi
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.data.backend.AppGraph
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAppTask
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import api.command.ApiOrderTrackingCommand
import api.command.ApiWebPageNavigateCommand
import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Server commands: a navigate command from the server, handed to the screen's command
 * channel, opens the screen it names (ComponentCommandsDelegate): order tracking starts the thank-you
 * screen for that order; a web page opens outside the app when external, and a rubies page opens the
 * in-app rubies screen.
 */
@RunWith(RobolectricTestRunner::class)
open class ServerNavigationTest {
    /** Sees each screen after each step; nothing by default. */
    protected open fun onScreen(activity: Activity, name: String) {}

    @After
    fun stopBackend() = backend.Backend.stop()

    @Test
    fun navigateCommandsOpenTheScreensTheyName() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as BaseMvpActivity<*, *, *, *>
        val shadow = shadowOf(home)
        // Every screen still resumed under Robolectric (the log-in screen too) observes the app-wide command
        // channel, so each command may start its screen more than once: all started intents are taken.
        fun run(command: api.command.ApiCommand): List<Intent> {
            home.executeCommands(CommandsContextWrapper(null, listOf(command.toDomainCommand()!!)))
            shadowOf(Looper.getMainLooper()).idle()
            return generateSequence { shadow.nextStartedActivity }.toList()
        }

        val tracking = run(ApiOrderTrackingCommand("navigate", ApiOrderTrackingCommand.Parameters(orderId = 7L)))
        assertTrue(tracking.isNotEmpty())
        tracking.forEach {
            assertEquals(ThankYouActivity::class.java.name, it.component?.className)
            assertEquals(7L, it.getLongExtra("key_order_id", -1L))
        }

        val external = run(ApiWebPageNavigateCommand("navigate", ApiWebPageNavigateCommand.Parameters(url = "https://example.com/terms", external = true)))
        assertTrue(external.isNotEmpty())
        external.forEach {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/terms", it.dataString)
        }

        assertEquals(emptyList<Intent>(), run(ApiWebPageNavigateCommand("navigate", ApiWebPageNavigateCommand.Parameters(url = "https://example.com/x/rubies-info"))))
        assertTrue(home.supportFragmentManager.fragments.any { it is RubiesInfoFragment })
    }

    /** A shop's product link, opened while the app runs, shows the shop with the sheet of the user's earlier orders of that product. */
    @Test
    fun aShopsProductLinkShowsTheShopWithTheReorderSheet() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        UserSteps.start()
        val cart = (AppGraph.component() as JalnetecApi).cartUseCase() // an earlier order of two margheritas from shop 101
        cart.setSelectedAddress(AppGraph.await(AppGraph.provided<AddressUseCase>("provideAddressUseCaseProvider").getAddressList()).first { it.id == 11L })
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101), false))
        cart.addProductToCart(CartProduct(productId = "p-margherita", quantity = 2, price = 8.5), true)
        AppGraph.await(AppGraph.provided<service.OrderRepository>("provideOrderRepositoryProvider").submitOrder(AppGraph.await(cart.cart())))

        val screen = openLink("https://app.orderapp.example/shops/product?shop_id=101&product_id=p-margherita", SplashActivity::class.java)
        onScreen(screen, "product-link")
        assertTrue(screen is ShopActivity)
        val sheet = (screen as ShopActivity).supportFragmentManager.fragments.filterIsInstance<ItemReorderBottomSheet>().single()
        assertTrue(UserSteps.texts(sheet.dialog!!.window!!.decorView).toString(), UserSteps.texts(sheet.dialog!!.window!!.decorView).any { it.contains("Margherita") })
    }

    /** A shop-list link, opened cold, shows the list with the shops of its vertical near the user. */
    @Test
    fun aShopListLinkShowsItsShops() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        UserSteps.start()
        val screen = openLink("https://app.orderapp.example/shops?view=groceries&vertical=groceries&navigation_title=Groceries", NotificationHandlingActivity::class.java) as FragmentActivity
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ShopListFragment>().single()
        UserSteps.waitUntil { UserSteps.texts(list.requireView()).contains("Corner Market") }
        onScreen(screen, "shop-list-link")
        val texts = UserSteps.texts(list.requireView())
        assertTrue(texts.toString(), texts.contains("Groceries") && texts.contains("Corner Market") && !texts.contains("Corner Pizza"))
    }

    /** An area picked on the regions link's screen (Athens, then Kypseli) starts one home, which delivers to that area. */
    @Test
    fun anAreaPickedFromTheRegionsLinkStartsOneHomeWithIt() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        UserSteps.start()
        val regions = openLink("https://app.orderapp.example/regions", NotificationHandlingActivity::class.java) // opened cold, through the splash
        UserSteps.waitUntil { "Athens" in UserSteps.texts(regions.window.decorView) }
        onScreen(regions, "regions-link")
        listOf("Athens", "Kypseli").forEach { text -> // a finger on the row
            UserSteps.tap(UserSteps.find(regions as androidx.fragment.app.FragmentActivity) { it is android.widget.TextView && it.text.toString() == text }!!)
        }
        val started = generateSequence { shadowOf(regions).nextStartedActivity }.toList()
        assertEquals(listOf(ExploreShopsActivity::class.java.name), started.map { it.component?.className })
        val home = Robolectric.buildActivity(ExploreShopsActivity::class.java, started.single()).setup().get()
        UserSteps.waitUntil { "Delivering to Kypseli" in UserSteps.texts(home.window.decorView) }
        onScreen(home, "regions-link-home")
        assertTrue(UserSteps.texts(home.window.decorView).toString(), "Delivering to Kypseli" in UserSteps.texts(home.window.decorView))
    }

    /** Opens a link as the system does, and each activity the app asks for; the last one. The app's task has root at its
     *  base: SplashActivity while the app runs, the link's own activity on a cold start. */
    private fun openLink(link: String, root: Class<out Activity>): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { baseActivity = ComponentName(app, root) })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        var intent: Intent? = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        intent!!.component = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        var screen: Activity? = null
        while (intent?.component != null) { // each activity of the app that it asks for
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            UserSteps.settle()
            intent = shadowOf(screen).nextStartedActivity
        }
        return screen!!
    }
}

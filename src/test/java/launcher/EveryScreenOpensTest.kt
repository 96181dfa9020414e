package launcher

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bribenor.domain.model.component.command.WebPageParameters
import com.bribenor.domain.model.shopList.Filter
import filters.FilterType
import gr.bribenor.com.clickdelivery.data.backend.AppGraph
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthAction
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import subscription.SubscriptionType

/**
 * Every screen opens: each activity the manifest declares starts, logged in as the seed user,
 * through the app's own graph against the backend stand-in, with the intent its own newIntent/getIntent
 * builds (a plain intent where it has none), without a throw, in the screen or in the Rx chains its start runs.
 */
@RunWith(RobolectricTestRunner::class)
class EveryScreenOpensTest {
    @After
    fun stopBackend() = backend.Backend.stop()

    @Test
    fun everyDeclaredActivityStartsWithItsOwnIntent() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        UserSteps.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intents = listOf(
            AuthActivity.getIntent(app, AuthAction.Auth(false, true)),
            StudentActivity.getIntent(app),
            AddressActivity.getIntent(app, AddressAction.List, intArrayOf(), "home").setClass(app, AddressActivity::class.java),
            AddressComposeActivity.getIntent(app, AddressAction.List, intArrayOf(), "home"),
            ItemsReplacementActivity.newIntent(app, 1L, "home"),
            FilterSearchActivity.newIntent(app, Filter("cuisine", "Cuisine", null, mutableListOf(), FilterType.CHECKBOX, emptyList()), true),
            ReviewActivity.newIntent(app, 1L),
            Intent(app, ShopActivity::class.java).putExtra(ShopActivity.ARG_OPTIONS, ShopOptions(restaurantId = 101L)),
            VideoPlaybackActivity.newIntent(app, null, "http://127.0.0.1/video.m3u8", null),
            SubscriptionActivity.getIntent(app, SubscriptionType.SUBSCRIPTION, "home"),
            ThankYouActivity.newIntent(app, 1L, "home"),
            ComponentWebViewActivity.newIntent(app, WebPageParameters("Terms", "https://example.com/terms")),
            UpsellReminderActivity.newIntent(app, UpsellReminderType.OfferDetails(501L, null, false, reminderContainerId = null)),
        ).associateBy { it.component!!.className }
        // The shop, then checkout: a user reaches checkout from the shop being viewed.
        val first = listOf(ShopActivity::class.java.name, CheckoutActivity::class.java.name)
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!.map { it.name }
            .sortedBy { first.indexOf(it).takeIf { i -> i >= 0 } ?: first.size }
        val failures = java.util.Collections.synchronizedList(mutableListOf<String>())
        // A throw inside a screen's Rx chain (a view touched off the main thread) reaches only RxJava's handler.
        val appHandler = RxJavaPlugins.getErrorHandler()
        var starting = ""
        RxJavaPlugins.setErrorHandler { failures += "$starting: $it"; appHandler?.accept(it) }
        declared.forEach { name ->
            starting = name
            try {
                val cls = Class.forName(name).asSubclass(Activity::class.java)
                Robolectric.buildActivity(cls, intents[name] ?: Intent().setClassName(app, name)).setup()
                UserSteps.settle()
            } catch (e: ClassNotFoundException) {
                // left out of the build (build-excluded.txt)
            } catch (t: Throwable) {
                failures += "$name: $t at ${t.stackTrace.firstOrNull { it.className.startsWith("gr.") }}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    /** The shop screen's load (ShopUseCase.getShop, logged out so no orders call) hands its shop to the main thread, where the menu is set up. */
    @Test
    fun aShopArrivesOnTheMainThread() {
        var thread: Thread? = null
        AppGraph.component()
        AppGraph.await(AppGraph.provided<ShopUseCase>("provideShopUseCaseProvider").getShop(ShopOptions(restaurantId = 101L), false).doOnSuccess { thread = Thread.currentThread() })
        assertEquals(Looper.getMainLooper().thread, thread)
    }
}

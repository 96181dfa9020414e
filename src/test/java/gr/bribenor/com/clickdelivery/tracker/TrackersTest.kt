/*
 * Posts tracking events on the default EventBus of the test's application and polls
 * PerseusApp.executedEvents() until the expected event shows up. Every lookup first notes the
 * list's size and looks only at entries added after it, since the list keeps the events of earlier
 * posts. The pill clicks go through an AcceptedOrderInteractor built from the component's own
 * providers. The last case calls PerseusTracker.logEvent directly to check event name mapping and
 * which parameter becomes transactionId.
 */
package gr.bribenor.com.clickdelivery.tracker

import android.net.Uri
import android.os.Bundle
import com.taltedex.perseus.PerseusApp
import config.PerseusEvent
import gr.bribenor.com.clickdelivery.events.screen.ScreenType
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet.Answer
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusTracker
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderInteractor
import java.lang.reflect.Proxy
import java.util.UUID
import dagger.internal.Provider
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Tracking events the app posts on its default EventBus (installed by App with its subscriber index) reach
 * FirebaseEventTracker, which App.onCreate registers, and leave it at the Perseus SDK boundary (the
 * PerseusApp stand-in keeps what it executes); then the trackers' mapping rules.
 */
@RunWith(RobolectricTestRunner::class)
class TrackersTest {

    /**
     * App.onCreate queues the Braze and Adjust trackers' set-up on its executor; they call EventBus.getDefault(), so
     * the next test's application may start only once both have registered on this test's bus.
     */
    @After
    fun awaitTrackerSetUp() {
        // Polls every 20 ms for at most 10 s. On timeout it returns without failing.
        val until = System.currentTimeMillis() + 10_000
        while (!(EventBus.getDefault().hasSubscriberForEvent(NoDataTrackingEvent::class.java) &&
                EventBus.getDefault().hasSubscriberForEvent(DeepLinkEvent::class.java)) && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    /** Posts [event] on the app's bus and waits for the first Perseus event [match] accepts. */
    private fun postAndAwait(event: Any, match: (PerseusEvent) -> Boolean): PerseusEvent {
        // Called before posting, so the application, and the trackers its onCreate registers,
        // exist when the event goes out.
        RuntimeEnvironment.getApplication()
        // Only events executed after this index count; entries from earlier posts stay in the
        // list.
        val before = PerseusApp.executedEvents().size
        EventBus.getDefault().post(event)
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            // match picks the one event the test is after from whatever else was executed in the
            // meantime.
            PerseusApp.executedEvents().drop(before).firstOrNull(match)?.let { return it }
            Thread.sleep(20)
        }
        // On timeout the error lists every event executed since the post, to show what arrived
        // instead.
        throw AssertionError("no Perseus event for $event; executed: ${PerseusApp.executedEvents().drop(before)}")
    }

    @Test
    fun screenEventPostedOnTheAppBusReachesPerseusThroughFirebaseEventTracker() {
        // A random suffix makes the screen type unique, so the match cannot pick up an event left
        // from another post.
        val page = "checkout-" + UUID.randomUUID()
        val sent = postAndAwait(PageTypeHolder(page)) { it.params["screenType"] == page }
        assertEquals("screen.loaded", sent.name)
        assertEquals(page, sent.params["screenName"])
    }

    /**
     * The thank-you screen's interactor, from the app's own singletons as DaggerAppComponent's
     * injectAcceptedOrderFragment passes them; its ShopUseCase provider fails today (a ShopListRepositoryImpl
     * where ShopCatalogService is due), and the pill posts never call it, so a use case that refuses every call stands there.
     */
    private fun acceptedOrderInteractor(): AcceptedOrderInteractor {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent()
        // Reads a private Provider field of the generated component by its name through reflection
        // and calls get. The interactor thus receives the instances the app's graph hands out. A
        // field name the component lacks throws NoSuchFieldException.
        fun get(field: String): Any? = (component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component) as Provider<*>).get()
        // Arguments follow the constructor's order. The ShopUseCase is a proxy that throws on any
        // call.
        return AcceptedOrderInteractor(get("provideThankYouUseCaseProvider") as OrderUseCase, get("provideNotificationUseCaseProvider") as NotificationsUseCase,
            get("provideAddressUseCaseProvider") as AddressUseCase, get("provideStorageRepositoryProvider") as StorageRepository,
            get("remoteConfigManagerProvider") as RemoteConfigFlags,
            Proxy.newProxyInstance(ShopUseCase::class.java.classLoader, arrayOf(ShopUseCase::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as ShopUseCase,
            get("provideCartUseCaseProvider") as CartUseCase, get("eventBusProvider") as EventBus, get("memoryCacheProvider") as DeliveryCache)
    }

    @Test
    fun thankYouPillClicksReachTheTrackerUnderTheirEventNames() {
        val interactor = acceptedOrderInteractor()
        // Each expected Perseus event name, paired with the interactor method whose call should
        // produce it.
        val expected = mapOf<String, () -> Unit>(
            "donation.clicked" to interactor::postDonatePillClickedEvent,
            "order.details_clicked" to interactor::postOrderDetailsPillClickedEvent,
            "help.clicked" to interactor::postContactPillClickedEvent,
            "order.details_replaced_clicked" to interactor::postReplacePillClickedEvent)
        for ((name, post) in expected) {
            val before = PerseusApp.executedEvents().size
            post()
            val until = System.currentTimeMillis() + 10_000
            // Waits up to 10 s for the name to appear. If it never does, the assertion below fails
            // with null.
            while (PerseusApp.executedEvents().drop(before).none { it.name == name } && System.currentTimeMillis() < until) Thread.sleep(20)
            assertEquals(name, PerseusApp.executedEvents().drop(before).firstOrNull { it.name == name }?.name)
        }
    }

    @Test
    fun rateUsAnswerMapsToPromptAnswer() {
        // Each answer must map to its own promptAnswer: ACCEPT to "rate", NEVER to "never", LATER
        // to "later".
        for ((answer, expected) in listOf(Answer.ACCEPT to "rate", Answer.NEVER to "never", Answer.LATER to "later")) {
            val sent = postAndAwait(RateUsAnswerEvent(ScreenType.THANK_YOU, answer)) {
                it.name == "prompt.clicked" && it.params["promptAnswer"] == expected
            }
            // screenType carries the ScreenType constant's name.
            assertEquals("THANK_YOU", sent.params["screenType"])
            assertEquals("store_rate", sent.params["promptName"])
        }
    }

    @Test
    fun appOpenMarksDeepLinksAndKeepsTheirReferrerAndCampaign() {
        // A random app theme tags this post, so the match finds this very app.opened event.
        val theme = UUID.randomUUID().toString()
        // With no deep-link uri in the second argument, isDeepLink is false and no referrer key is
        // sent, even though a referrer uri is given.
        val plain = postAndAwait(DeepLinkAttributionInfo(Uri.parse("android-app://referrer"), null, null, null, theme, "p", "l")) {
            it.params["appTheme"] == theme
        }
        assertEquals("app.opened", plain.name)
        assertEquals(false, plain.params["isDeepLink"])
        assertFalse(plain.params.containsKey("referrer"))

        val theme2 = UUID.randomUUID().toString()
        // With a link carrying utm_source and utm_campaign, the referrer is copied and isCampaign
        // is true. The source and campaign values come from the query, and the missing utm_medium
        // becomes "" rather than an absent key.
        val link = postAndAwait(DeepLinkAttributionInfo(Uri.parse("android-app://referrer"),
            Uri.parse("https://shop.example/menu?utm_source=news&utm_campaign=spring"), null, null, theme2, "p", "l")) {
            it.params["appTheme"] == theme2
        }
        assertEquals(true, link.params["isDeepLink"])
        assertEquals("android-app://referrer", link.params["referrer"])
        assertEquals(true, link.params["isCampaign"])
        assertEquals("news", link.params["source"])
        assertEquals("spring", link.params["campaign"])
        assertEquals("", link.params["medium"])
    }

    @Test
    fun perseusNamesEventsAndCopiesTheTransactionId() {
        // Each event carries a random mark, so single finds exactly that one. The lookup does not
        // wait, so logEvent has to execute the event before it returns.
        fun logged(name: String, vararg params: Pair<String, String>): PerseusEvent {
            val mark = UUID.randomUUID().toString()
            PerseusTracker.logEvent(name, Bundle().apply { putString("mark", mark); params.forEach { putString(it.first, it.second) } })
            return PerseusApp.executedEvents().single { it.params["mark"] == mark }
        }
        // SELECT_CONTENT becomes "click" and CART_ITEM_ADDED becomes "cart.item_added"; a name
        // with no mapping, such as Checkout, passes through unchanged.
        assertEquals("click", logged("SELECT_CONTENT").name)
        assertEquals("cart.item_added", logged("CART_ITEM_ADDED").name)
        assertEquals("Checkout", logged("Checkout").name)

        // With both orderId and order_id present, transactionId takes orderId's "7", and
        // perseusDataSource "client" is added.
        val order = logged("ORDER_SENT", "orderId" to "7", "order_id" to "8")
        assertEquals("client", order.params["perseusDataSource"])
        assertEquals("7", order.params["transactionId"])
        // Without orderId, transaction_id's "9" wins over order_id's "8". With none of these keys
        // present, there is no transactionId.
        assertEquals("9", logged("x", "order_id" to "8", "transaction_id" to "9").params["transactionId"])
        assertNull(logged("x").params["transactionId"])
    }
}

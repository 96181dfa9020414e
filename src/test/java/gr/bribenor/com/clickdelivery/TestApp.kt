package gr.bribenor.com.clickdelivery

import android.content.ContentProvider
import android.net.Uri
import com.braze.Braze
import com.braze.IBrazeEndpointProvider
import backend.Backend
import network.RetrofitProvider
import android.content.pm.PackageManager
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.language.AppLanguageProvider
import app.storage.KeyValueStorage
import com.bribenor.domain.cache.DeliveryCache
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/**
 * The host's part of the start under Robolectric, which loads Test<App> in place of the manifest's App:
 * a device creates the manifest's content providers (Firebase and androidx.startup initialisers, highest
 * initOrder first) before Application.onCreate; Robolectric does not, so this does that, then runs App.
 * The app's server is the backend stand-in (stubs/backend) on this machine: RetrofitProvider.baseUrl points at it.
 * Robolectric also starts each test's application in the same JVM, where a device starts a new process:
 * the previous application's start-up tasks (App's single background executor: Perseus, Adjust, Braze, which
 * register on the default EventBus) are let finish, the default EventBus that App installs once per
 * process is cleared right before App installs it again, and so are the app's other process-wide singletons (storage and its memory cache, user, cart, session, group offer),
 * which a new process reads afresh from the new test's preferences.
 * Frames run only as the host advances the clock (UserSteps.settle), as a display's vsync does: without that,
 * Robolectric runs each frame as soon as it is posted, so a looping animation (Lottie, Compose) never lets the
 * main looper go idle and an activity's start never returns.
 */
class TestApp : App() {
    override fun onCreate() {
        ShadowChoreographer.setPaused(true)
        // Compose's main dispatcher lives as long as the process, but Robolectric drops the main looper's messages and frame
        // callbacks between tests: a dispatch the last test left posted never comes, and the dispatcher waits for it ever after
        (AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher).let { dispatcher ->
            fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
            listOf("toRunTrampolined", "toRunOnFrame").forEach { (field(it).get(dispatcher) as MutableCollection<*>).clear() }
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { field(it).set(dispatcher, false) }
        }
        val executor = App::class.java.getDeclaredField("executor").apply { isAccessible = true }.get(null) as Executor
        repeat(3) { CountDownLatch(1).also { done -> executor.execute { done.countDown() } }.await(30, TimeUnit.SECONDS) }
        // the memory cache that the storage reads before its preferences (the language, say) starts empty, as in a new process
        DeliveryCache.clear()
        // the storage is swapped in one write (its getInstance throws while it is unset, and the last test's threads may still read it)
        KeyValueStorage::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
            .set(null, KeyValueStorage::class.java.getDeclaredConstructor(android.content.Context::class.java).apply { isAccessible = true }.newInstance(this))
        listOf(UserManager::class.java, CartManager::class.java, AppSession::class.java, JalnetecManager::class.java)
            .forEach { it.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null) }
        // LocaleHelper, made once per process, read the first test's session ever after: it reads the new one
        LocaleHelper.setLanguageProvider(AppLanguageProvider(AppSession.getInstance()))
        RetrofitProvider.baseUrl = Backend.start()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        // held until App has installed its own bus: a getDefault() from another thread (the last test's, or a library's)
        // waits for that bus instead of creating a default one first
        synchronized(EventBus::class.java) {
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            super.onCreate()
        }
        // Braze's SDK endpoint is the stand-in's (stubs/backend/BrazeRoutes), on the server RetrofitProvider.baseUrl names
        // at each request; set once App's start-up task has made the SDK's instance (whose start sets the endpoint from its
        // configuration): the SDK's serial scope has started it by the time currentUser answers
        CountDownLatch(1).also { done ->
            executor.execute {
                Braze.getInstance(this).currentUser
                Braze.setEndpointProvider(object : IBrazeEndpointProvider {
                    override fun getApiEndpoint(brazeEndpoint: Uri): Uri = Uri.parse(RetrofitProvider.baseUrl).let {
                        brazeEndpoint.buildUpon().scheme(it.scheme).encodedAuthority(it.encodedAuthority).build()
                    }
                })
                done.countDown()
            }
        }.await(30, TimeUnit.SECONDS)
    }
}

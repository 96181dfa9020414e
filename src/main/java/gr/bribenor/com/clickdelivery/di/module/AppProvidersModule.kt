/*
 * Supplies app-wide dependencies as plain provider functions. Most return existing singletons, the
 * default EventBus or a Dispatchers constant. Storage is initialized with the given context on
 * first request. The application coroutine scope combines a SupervisorJob, the passed dispatcher
 * and a logging exception handler.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import com.facebook.login.LoginManager
import com.bribenor.domain.cache.DeliveryCache
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import language.Language
import org.greenrobot.eventbus.EventBus
import app.storage.KeyValueStorage
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object AppProvidersModule {

    fun provideAppState(): AppSession = AppSession.getInstance()

    fun provideAppboyTracker(): AppboyTracker = AppboyTracker.getInstance()

    /**
     * Unlike its neighbours, this provider returns the RemoteConfigFlags instance property rather
     * than calling getInstance().
     */
    fun provideRemoteConfigManager() = RemoteConfigFlags.instance

    /**
     * This returns the DeliveryCache object itself, not a new instance.
     */
    fun provideMemoryCache() = DeliveryCache

    fun provideJalnetecManager(): JalnetecManager = JalnetecManager.getInstance()

    fun provideUserManager(): UserManager = UserManager.getInstance()

    /**
     * This returns the Facebook SDK's shared LoginManager.
     */
    fun provideLoginManager() = LoginManager.getInstance()

    fun provideLocaleHelper() = LocaleHelper

    fun provideEventBus(): EventBus = EventBus.getDefault()

    fun provideCartManager(): CartManager = CartManager.getInstance()

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun provideStorage(context: Context): KeyValueStorage {
        // init runs only when isInitialized reports false, so later calls skip it and reuse the
        // instance that getInstance returns. The context from the first call is the one storage is
        // built with.
        if (!KeyValueStorage.isInitialized()) {
            KeyValueStorage.init(context)
        }

        return KeyValueStorage.getInstance()
    }

    /**
     * The default language is fixed at build time from BuildConfig.
     */
    fun provideDefaultLanguage(): Language = BuildConfig.DEFAULT_LANGUAGE

    /**
     * Provided scope belongs to the application rather than to a specific [injection.InjectableContext]
     * (activity or fragment). Use it for jobs that are not bound to such a lifecycle. This scope is never
     * cancelled here, thereby use it with care.
     */
    fun provideApplicationScope(dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher + AppScopeExceptionHandler())

    /**
     * Logs uncaught exceptions of the application scope.
     */
    class AppScopeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Because the scope uses a SupervisorJob, a failed child does not cancel the scope or its
        // siblings. Its uncaught exception ends up here and is logged, not rethrown.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "Uncaught exception in AppScope")
        }
    }
}

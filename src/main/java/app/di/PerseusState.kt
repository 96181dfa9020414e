/*
 * Holds the application context and device id that the rest of the wiring reads, and exposes a few
 * shared or freshly built components. initialize must run before anything that reaches
 * applicationContext is used. androidId is filled in later on a background coroutine, so callers
 * check hasAndroidId before reading it.
 */
package app.di

import android.content.Context
import android.provider.Settings
import app.cache.EventCache
import app.cache.EventClient
import app.events.EventTracker
import app.events.StaleEventCleaner
import app.logging.RemoteLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PerseusState {

    internal lateinit var applicationContext: Context

    lateinit var androidId: String

    fun hasContext(): Boolean {
        return this::applicationContext.isInitialized
    }

    fun hasAndroidId(): Boolean {
        return this::androidId.isInitialized
    }

    fun initialize(applicationContext: Context) {
        this.applicationContext = applicationContext

        // SupervisorJob keeps a failure here from spreading to a parent; the scope is not stored,
        // so nothing in this code can cancel the lookup.
        val eventTrackerScope = CoroutineScope(Services.dispatcher + SupervisorJob())
        eventTrackerScope.launch {
            try {
                androidId = Settings.Secure.getString(
                    applicationContext.contentResolver, Settings.Secure.ANDROID_ID
                )
            } catch (e: RuntimeException) {
                // On failure androidId stays uninitialized, and hasAndroidId keeps returning
                // false.
                StorageModule.storage.error("issue happened when getting android id ", e)
            }
        }
    }

    val cache: EventCache get() = Services.cache

    val client: EventClient get() = Services.client

    val storageFactory: RemoteLogger get() = StorageModule.factory

    /**
     * Each read builds a new instance through ApiModule rather than returning a cached one.
     */
    val apiFactory: StaleEventCleaner get() = ApiModule.createEventSender()

    /**
     * Also a new EventTracker on every read, each with its own session manager.
     */
    val network: EventTracker get() = ApiModule.createRepository()
}

/*
 * Holds the event cache, event client and local store as lazy singletons, plus shared
 * configuration, the Gson instance, the tracker and the coroutine dispatcher. tracker and
 * dispatcher are var and can be replaced. Objects built before a replacement keep the dispatcher
 * they were given.
 */
package app.di

import app.cache.EventCache
import app.cache.EventCacheImpl
import app.cache.EventClient
import app.cache.EventClientImpl
import app.config.Config
import app.store.LocalStore
import app.store.LocalStoreImpl
import app.tracker.DefaultTracker
import app.tracker.Tracker
import com.taltedex.perseus.PerseusApp
import com.taltedex.perseus.utils.DoubleBinaryOperation
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.TimeZone
import kotlin.random.Random

internal object Services {

    // region Services

    private val cacheLazy = lazy {
        EventCacheImpl(
            Repositories.apiClient,
            { PerseusApp.events() },
        )
    }
    val cache: EventCache by cacheLazy
    private val clientLazy = lazy { EventClientImpl(Repositories.apiClient) }
    val client: EventClient by clientLazy
    private val localStoreLazy = lazy { LocalStoreImpl() }
    val localStore: LocalStore by localStoreLazy

    // endregion

    // region Configuration

    val config: Config = Config

    private val gsonLazy = lazy { GsonBuilder().create() }
    val gson: Gson by gsonLazy

    // endregion

    var tracker: Tracker = DefaultTracker

    val distanceCalculator = DoubleBinaryOperation(::computeAtCurrentTime)

    // Random value within the given bounds, seeded with the current UTC time in milliseconds.
    private fun computeAtCurrentTime(
        savedIn: Double,
        arrivedIn: Double,
    ): Double {
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        // nextDouble throws IllegalArgumentException unless arrivedIn is greater than savedIn. Two
        // calls in the same millisecond return the same value.
        return Random(now).nextDouble(savedIn, arrivedIn)
    }

    var dispatcher: CoroutineDispatcher = Dispatchers.Default
}

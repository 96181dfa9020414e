/*
 * Builds the hits repository, settings store and navigation-button component as lazy singletons,
 * and hands out a new encoder or session manager on each call. Objects are created on first read,
 * so which module initializes first depends on which property is touched first. Several of them
 * share Services.cache and Services.client.
 */
package app.di

import analytics.hit.HitEventFactory
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import app.events.AcceptedOrderView
import app.remote.HitsDataSource
import app.repository.HitsRepository
import app.repository.HitsRepositoryImpl
import app.tracking.ComponentsDelegate
import app.tracking.HitStoreImpl
import app.tracking.NavigationButtonModel
import app.tracking.PerseusSettingsStore
import java.util.Calendar
import java.util.TimeZone

internal object Repositories {

    // region Repositories

    private val settingsLazy = lazy {
        HitsRepositoryImpl(
            buildLocalSource(),
            createEncoder(),
            Services.cache,
            Services.client,
            HitEventFactory(timeProvider = ::currentCalendar),
            StorageModule.storage,
        )
    }

    val settings: HitsRepository by settingsLazy

    private fun buildLocalSource() = HitsDataSource(hits = ApiServices.hitsApi)

    // endregion

    fun createEncoder() = HitStoreImpl(database = ApiOrderAddress.database())

    fun createSessionManager() = AcceptedOrderView(
        Services.cache,
        Services.client,
        Services.localStore,
        HitEventFactory(timeProvider = Repositories::currentCalendarUtc),
        Repositories::currentCalendar,
    )

    private fun currentCalendar(): Calendar = ApiOrderAddress.calendar()

    /**
     * Clones before changing the zone so the calendar from ApiOrderAddress is left untouched. The
     * instant stays the same and only the fields shift, e.g. 14:00 at UTC+2 reads 12:00.
     */
    private fun currentCalendarUtc(): Calendar =
        (ApiOrderAddress.calendar().clone() as Calendar).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private val dataStoreLazy = lazy {
        PerseusSettingsStore(
            cache = ApiOrderAddress.memoryCache(),
            remoteStorage = ApiOrderAddress.localStorage()
        )
    }
    val dataStore: PerseusSettingsStore by dataStoreLazy


    private val apiClientLazy = lazy {
        NavigationButtonModel(
            cache = ApiOrderAddress.memoryCache(),
            localStorage = ApiOrderAddress.localStorage(),
            timeProvider = ::currentCalendar,
        )
    }
    val apiClient: ComponentsDelegate by apiClientLazy

    private val workManagerLazy = lazy {
        // If getInstance throws IllegalStateException, the warning is logged and
        // WorkManagerInitializer creates and initializes WorkManager itself with its default
        // setup.
        try {
            WorkManager.getInstance(PerseusState.applicationContext)
        }catch (ie: IllegalStateException) {
            StorageModule.storage.warn(
                message = """Failed to get work manager instance.
                    |This probably caused by having the work manager disabled.
                    |Reference: https://developer.android.com/develop/background-work/background-tasks/persistent/configuration/custom-configuration#remove-default""".trimMargin(),
                throwable = ie,
            )
            WorkManagerInitializer().create(PerseusState.applicationContext)
        }
    }
    val workManager: WorkManager by workManagerLazy
}

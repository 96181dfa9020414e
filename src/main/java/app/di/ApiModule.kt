/*
 * Wires the event-tracking and sync objects from the shared singletons in Repositories,
 * StorageModule and Services. The sync manager is built once, on first read of remote. Each create
 * call builds a fresh tracker, session tracker or cleaner, but they all share the one scheduler
 * held in client and the repository singletons they pull in.
 */
package app.di

import app.events.EventTracker
import app.events.PerseusHitsCleaner
import app.events.SessionEventTracker
import app.events.StaleEventCleaner
import app.scheduling.HitsSyncManager
import app.scheduling.Scheduler2
import app.scheduling.WorkManagerScheduler

internal object ApiModule {
    // region API
    private val remoteLazy = lazy {
        HitsSyncManager(
            Repositories.settings,
            client,
            StorageModule.storage,
            Repositories.dataStore,
            Services.distanceCalculator
        )
    }
    val remote: HitsSyncManager by remoteLazy

    // endregion

    val client: Scheduler2 = WorkManagerScheduler(workManager = Repositories.workManager)

    fun createRepository() = EventTracker(
        Repositories.settings,
        Repositories.createSessionManager(),
        Repositories.dataStore,
        client,
        StorageModule.storage,
        Services.dispatcher,
    )

    fun createSession() = SessionEventTracker(
        Repositories.settings,
        Repositories.createSessionManager(),
        Services.dispatcher
    )

    fun createEventSender() = StaleEventCleaner(encoder = Repositories.createEncoder())

    fun createReader() = PerseusHitsCleaner(reader = Repositories.settings)

}

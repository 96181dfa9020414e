/*
 * Implements HitStore by passing every call to the tracking DAO of the given database, with no
 * logic of its own. The batch size for loads comes from the tracker backlog in Services, which is
 * read at call time, so a change there applies to the next load.
 */
package app.tracking

import analytics.hit.EventBacklog
import analytics.hit.HitEvent
import app.di.Services
import com.taltedex.perseus.data.local.db.TrackingDatabase

class HitStoreImpl(private val database: TrackingDatabase) : HitStore {

    override fun getSummary(): EventBacklog {
        return database.trackingDao.getSummary()
    }

    override fun insertHit(hitEvent: HitEvent): Long {
        return database.trackingDao.insertHit(hitEvent)
    }

    override suspend fun loadBatch(): List<HitEvent> {
        // Services must be set up before the first batch load, since the size is read from it on
        // every call.
        return database.trackingDao.loadBatch(Services.tracker.backlog.batchSize)
    }

    override fun deleteEventsOlderThan(date: Long): Int {
        return database.trackingDao.deleteEventsOlderThan(date)
    }

    override fun saveEvents(events: List<HitEvent>) {
        return database.trackingDao.saveEvents(events)
    }
}

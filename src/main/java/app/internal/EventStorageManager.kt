/*
 * Guards an event store with a closed flag. Once close has run, adding, deleting and offline
 * recovery are refused with a warning; until then each call goes straight to the store. Recovery
 * reads every stored event and publishes them together as one EventBatch.
 */
package app.internal

import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog

class EventStorageManager(private val brazeEventStorageProvider: EditPinPillComposables) {
    private var closed = false

    fun addEvent(event: BrazeEvent) {
        if (closed) {
            brazelog(priority = W) { "Storage manager is closed. Not adding event: $event" }
            return
        }
        brazeEventStorageProvider.addEvent(event)
    }

    fun deleteEvents(events: Set<BrazeEvent>) {
        if (closed) {
            brazelog(priority = W) {
                "Storage manager is closed. Not deleting events: $events"
            }
            return
        }
        brazeEventStorageProvider.deleteEvents(events)
    }

    /**
     * The flag is set before the store is closed, so any later call is refused.
     */
    fun close() {
        closed = true
        brazeEventStorageProvider.close()
    }

    fun recoverOfflineEvents(internalEventPublisher: ComponentType) {
        if (closed) {
            brazelog(priority = W) { "Storage manager is closed. Not starting offline recovery." }
            return
        }
        brazelog { "Started offline event recovery task." }
        // Copies all stored events into a list; an empty store still publishes an empty batch.
        val offlineEventList = brazeEventStorageProvider.getAllEvents().toList()
        brazelog(
            priority = V
        ) { "Adding events to dispatch from storage: $offlineEventList" }
        internalEventPublisher.publish(
            EventBatch.EventBatchFactory.create(
                offlineEventList
            ), EventBatch::class.java
        )
    }
}

/*
 * Deletes stored records older than a cutoff, set as the given calendar time minus a number of
 * days, and returns the count from the store's delete call. The work runs on the shared
 * dispatcher, and an IllegalStateException is logged and then rethrown.
 */
package app.events

import app.di.Services
import app.di.StorageModule
import app.tracking.HitStore
import java.util.Calendar
import kotlinx.coroutines.withContext

class StaleEventCleaner(
  private val localDataStore: HitStore,
) {
  /**
   * Deletes all the events older than [days] days before [calendarInstance].
   */
  suspend fun deleteStaleEvents(
    calendarInstance: Calendar,
    days: Int,
  ): Int =
    withContext(Services.dispatcher) {
      try {
        // Cloning keeps the caller's calendar unchanged. For example, days = 7 moves only the copy
        // back seven calendar days.
        val currentDate = calendarInstance.clone() as Calendar
        currentDate.add(Calendar.DATE, days * -1)
        val thresholdDate = currentDate.timeInMillis
        localDataStore.deleteBefore(thresholdDate)
      } catch (e: IllegalStateException) {
        StorageModule.storage.log("Error deleting stale events", e)
        throw e
      }
    }
}

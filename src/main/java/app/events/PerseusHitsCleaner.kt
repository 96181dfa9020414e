/*
 * Delegates clearing of stored hits to the repository and returns whatever its clear call returns.
 */
package app.events

import app.hits.HitsRepository

class PerseusHitsCleaner(
  private val repository: HitsRepository,
) {
  suspend fun clearHits() = repository.clear()
}

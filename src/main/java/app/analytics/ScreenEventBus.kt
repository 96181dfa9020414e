/*
 * A process-wide broadcast of ScreenEvent values with no replay, so a late collector misses
 * earlier events, and room for 64 buffered events.
 */
package app.analytics

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ScreenEventBus {
    private val events: MutableSharedFlow<ScreenEvent> = MutableSharedFlow(replay = 0, extraBufferCapacity = 64)

    val eventFlow = events.asSharedFlow()
    fun postEvent(event: ScreenEvent) {
        // tryEmit never suspends: with no collectors the event is simply discarded, and when slow
        // collectors leave all 64 slots full the new event is dropped.
        events.tryEmit(event)
    }
}

package jalnetec

/**
 * Written from its callers (missing from the tree): a view that shows the jalnetec offer timer and
 * is fed its ticks and expiry by a JalnetecEventsSource.
 */
interface JalnetecEventsConsumer {
    fun onJalnetecTimerTick(remainingTimeMillis: Long)

    fun onJalnetecTimerFinished()
}

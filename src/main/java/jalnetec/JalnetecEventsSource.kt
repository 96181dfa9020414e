package jalnetec

/**
 * Written from its callers (missing from the tree): delivers jalnetec timer events to the one
 * consumer set on it while listening (JalnetecEventsReceiver takes them from EventBus).
 */
abstract class JalnetecEventsSource {
    protected var jalnetecEventsConsumer: JalnetecEventsConsumer? = null
        private set

    fun setJalnetecEventsConsumer(consumer: JalnetecEventsConsumer?) {
        jalnetecEventsConsumer = consumer
    }

    abstract fun startListeningForJalnetecEvents()

    abstract fun stopListeningForJalnetecEvents()
}

package bramevia

/**
 * Hears the events of BrameViaScore (BrameViaScore.addListener). Missing from the tree; written
 * from BrameViaScore and PerformanceKitActivator, which implements it.
 */
interface BrameViaListener {

    fun onEventReady(event: BrameViaEvent)
}

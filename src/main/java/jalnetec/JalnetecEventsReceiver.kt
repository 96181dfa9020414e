/*
 * Relays sticky timer events from the default EventBus to the current consumer, if one is set.
 * Both registration and unregistration check the current state first, so start and stop can each
 * be called more than once.
 */
package jalnetec

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class JalnetecEventsReceiver : JalnetecEventsSource() {

    /**
     * Because it is sticky, the last posted tick is delivered as soon as the receiver registers.
     */
    @Subscribe(sticky = true)
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        jalnetecEventsConsumer?.onJalnetecTimerTick(event.millisLeft)
    }

    @Subscribe(sticky = true)
    fun onJalnetecTimerFinishedEvent(event: JalnetecManager.ExpirationEvent) {
        jalnetecEventsConsumer?.onJalnetecTimerFinished()
    }

    override fun startListeningForJalnetecEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun stopListeningForJalnetecEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

package gr.bribenor.com.clickdelivery.presentation.ui.components

import app.navigation.Command
import app.navigation.CommandsContextWrapper
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Written from its callers (missing from the tree): the activity's command channel. Screens and
 * drawers hand it commands with their owner tag; the activity's command delegates subscribe to
 * commandFlowable between startObserving and stopObserving. Commands arriving while nobody observes
 * are held and delivered to the next subscriber.
 */
class CommandInvoker {

    data class CommandEvent(val owner: String?, val command: Command)

    private val processor = PublishProcessor.create<CommandEvent>()
    private val observers = linkedSetOf<String>()
    private val pending = mutableListOf<CommandEvent>()

    /**
     * A new subscriber first receives the commands held while nobody observed, then live ones.
     */
    val commandFlowable: Flowable<CommandEvent>
        get() = Flowable.defer {
            val held = pending.toList()
            pending.clear()
            processor.startWithIterable(held)
        }

    fun startObserving(key: String) {
        observers.add(key)
    }

    fun stopObserving(key: String) {
        observers.remove(key)
    }

    fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        commandsContextWrapper.commands?.forEach { command ->
            val event = CommandEvent(commandsContextWrapper.owner, command)
            if (observers.isEmpty()) pending.add(event) else processor.onNext(event)
        }
    }
}

/*
 * Models a tree of offer components, each with an id, optional parent id, display attributes and
 * event command lists. Subclasses override the open properties, so these getters read the subclass
 * values.
 */
package app.component

import app.event.Events
import app.navigation.Command

abstract class OfferComponent(
    @Transient open val uuid: String,
    @Transient open val parent: String?,
    @Transient open val events: Events? = null,
    @Transient open val componentList: List<OfferComponent>? = null,
    @Transient open val tooltip: DomainTooltip? = null,
    @Transient open val style: DomainStyle? = null,
    @Transient open val insets: DomainInsets? = null,
    @Transient open val rank: Int? = null,
) {
    /**
     * Null when events is null or its click, init, swipe and render lists are all null or empty;
     * otherwise events as is.
     */
    val actualEvents
        get() = when {
            !events?.click.isNullOrEmpty() || !events?.init.isNullOrEmpty() || !events?.swipe.isNullOrEmpty() || !events?.render.isNullOrEmpty() -> events
            else -> null
        }

    /**
     * Own init commands first, then each child subtree depth-first; own [a], child [b] with
     * grandchild [c], then child [d] gives [a, b, c, d].
     */
    val initCommands: List<Command>
        get() {
            val commands = events?.init?.toMutableList() ?: mutableListOf()
            componentList?.forEach { offer ->
                updateInitCommands(commands, offer)
            }
            return commands
        }

    // Collects the init commands of the whole component tree, depth-first.
    private fun updateInitCommands(commands: MutableList<Command>, offer: OfferComponent) {
        val init = offer.events?.init
        if (!init.isNullOrEmpty()) {
            commands.addAll(init)
        }
        offer.componentList?.forEach { component -> updateInitCommands(commands, component) }
    }
}

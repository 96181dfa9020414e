/*
 * Holds optional command lists for click, init, swipe and render events and converts them into
 * domain events.
 */
package api.events

import api.command.ApiCommand
import app.event.Events

data class ApiEvents(
    val click: List<ApiCommand>? = null,
    val init: List<ApiCommand>? = null,
    val swipe: List<ApiCommand>? = null,
    val render: List<ApiCommand>? = null,
) {

    /**
     * A null list stays null, and commands whose conversion returns null are dropped.
     */
    fun toDomainEvents() = Events(
        click = click?.mapNotNull { it.toDomainCommand() },
        init = init?.mapNotNull { it.toDomainCommand() },
        swipe = swipe?.mapNotNull { it.toDomainCommand() },
        render = render?.mapNotNull { it.toDomainCommand() },
    )

}

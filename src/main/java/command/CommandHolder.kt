/*
 * Mutable holder for one optional ApiCommand, null until it is assigned.
 */
package command

import api.command.ApiCommand

class CommandHolder(
    var command: ApiCommand? = null,
)

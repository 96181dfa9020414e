package api.command

import app.navigation.Command

/**
 * What CommandDeserializer returns for a command it does not know or cannot read; it maps to no
 * app command. Written from its callers.
 */
class EmptyCommand : ApiCommand() {

    override fun toDomainCommand(): Command? = null
}

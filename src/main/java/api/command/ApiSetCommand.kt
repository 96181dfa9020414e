/*
 * Builds a domain set command only when name, type and value are all non-null, and otherwise
 * returns null.
 */
package api.command

import app.navigation.Command
import app.navigation.SetCommand
import app.navigation.ValueType

internal data class ApiSetCommand(
    private val name: String?,
    private val type: String?,
    private val value: String?
) : ApiCommand() {
    override fun toDomainCommand(): Command? {
        val name = name
        val type = type
        val value = value
        if (name != null && type != null && value != null) {
            // A type string matching no ValueType gives a null value type, yet the command is
            // still built.
            val valueType = ValueType.values().find { it.value == type }
            return SetCommand(name, valueType, value)
        } else {
            return null
        }
    }
}

/*
 * Converts a parsed component invocation, with its nested success and failure command lists, into
 * a domain invoke-component command, converting each nested command recursively.
 */
package api.command

import app.navigation.Command
import app.navigation.InvokeComponentCommand
import com.bribenor.data.model.component.Component
import org.json.JSONException

data class ApiInvokeComponentCommand(
    private val component: Component?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
): ApiCommand() {

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command?{
        // Returns null if the component or either list is absent; empty lists are accepted.
        if (component == null || success == null || failure == null) return null
        val domainComponent = component.toDomainComponent()
        return InvokeComponentCommand(
            component = domainComponent,
            success = success.mapNotNull { innerCommand -> innerCommand.toDomainCommand() },
            failure = failure.mapNotNull { innerCommand -> innerCommand.toDomainCommand() },
        )
    }
}

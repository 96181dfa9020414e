/*
 * Maps an API student-pass command to Destination.StudentPass and ignores its type field.
 */
package api.command

import app.navigation.Command
import app.navigation.Destination

data class ApiStudentPassNavigateCommand(
    private val type: String?
) : ApiCommand() {
    override fun toDomainCommand(): Command {
        return Destination.StudentPass
    }
}
